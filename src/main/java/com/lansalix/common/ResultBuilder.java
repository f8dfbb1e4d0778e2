package com.lansalix.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the JSON results that the engine reports
 */
public class ResultBuilder
{
    public static JSONObject buildItem(int mode, String type, String text, Boolean isFinal, Object extra)
    {
        JSONObject item = new JSONObject();
        try
        {
            item.put("engine_mode", mode);
            item.putOpt("result_type", type);
            item.putOpt("recognition_result", text);
            item.putOpt("result_final", isFinal);
            item.putOpt("extra", extra);
        }
        catch(JSONException e)
        {
            throw new IllegalArgumentException(e);
        }
        return item;
    }

    public static String buildResult(Object netResult, List localResults, List extraResults)
    {
        JSONObject result = new JSONObject();
        try
        {
            result.putOpt("net_nlu", netResult);
            if(localResults != null)
                result.put("local_asr", new JSONArray(localResults));
            if(extraResults != null)
                result.put("extra_result", new JSONArray(extraResults));
        }
        catch(JSONException e)
        {
            throw new IllegalArgumentException(e);
        }
        return result.toString();
    }
}
