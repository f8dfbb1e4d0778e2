/*
 * Stand-in for the place-search SDK and its server: places are read from the file that the system
 * property "travelphone.places" names, one per line as "title|address|city|latitude|longitude".
 * A query returns, page by page, the places of its city (any city when none is given) whose title
 * or address holds the keyword, on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public class PoiSearch {
    public static final String SOURCE = "travelphone.places";
    /** Result code of a search that could not reach the places */
    public static final int ERROR_IO = 27;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemDetailSearched(PoiItemDetail detail, int code);
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageNum;
        int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        PoiResult result;
        int code = 0;
        try {
            result = new PoiResult(query, search());
        } catch (IOException | RuntimeException e) {
            result = null;
            code = ERROR_IO;
        }
        final PoiResult found = result;
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onPoiSearched(found, resultCode);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() throws IOException {
        ArrayList<PoiItem> matches = new ArrayList<>();
        String file = System.getProperty(SOURCE);
        if (file == null || query.keyword == null || query.keyword.isEmpty()) {
            return matches;
        }
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f.length < 5) {
                continue;
            }
            boolean inCity = query.city == null || query.city.isEmpty() || f[2].contains(query.city)
                    || query.city.contains(f[2]);
            if (inCity && (f[0].contains(query.keyword) || f[1].contains(query.keyword))) {
                matches.add(new PoiItem(f[0], f[1],
                        new LatLonPoint(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
            }
        }
        int from = Math.min(matches.size(), query.pageNum * query.pageSize);
        return new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + query.pageSize)));
    }
}
