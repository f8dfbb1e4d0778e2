/*
 * Keeps a most-recent-first list of destination names and mirrors it to a private file named
 * address.json, holding a JSON object whose address key is an array of strings. The constructor
 * loads the file once. addAddress and removeAddress change the list and then rewrite the whole
 * file, so memory and disk agree after each change.
 */
package com.wellerix.travelphone.navigation;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressHistory {
	ArrayList addresses = new ArrayList();
	
	Context context;
	
	private final int MAXSIZE = 12;
	
	public AddressHistory(Context c){
		context = c;
		try {
			// A missing file, as on first run, goes to the FileNotFoundException branch and leaves
			// the list empty.
			FileInputStream fis = context.openFileInput("address.json");
			byte[] tmp = new byte[fis.available()];
			fis.read(tmp);
			JSONObject root = new JSONObject(new String(tmp));
			JSONArray array = root.getJSONArray("address");
			for (int i=0;i<array.length();i++){
				addresses.add(array.getString(i));
			}
			fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public ArrayList<String> getAddresses(){
		return addresses;
	}
	
	public void addAddress(String name){
		// A repeat moves to the front instead of being stored twice: with A, B, C, adding B gives
		// B, A, C.
		if(addresses.contains(name)){
			addresses.remove(name);
		}
		addresses.add(0,name);
		saveToFile();
	}
	
	public void removeAddress(int index){
		// The index must not be negative; an index at or past the end is ignored and nothing is
		// saved.
		if(index < addresses.size()){
			addresses.remove(index);
			saveToFile();
		}
	}
	
	private void saveToFile(){
		try {
			// MODE_PRIVATE replaces the earlier content, so the file holds exactly the current
			// list.
			FileOutputStream fos = context.openFileOutput("address.json",Context.MODE_PRIVATE);
			JSONObject root = new JSONObject();
			JSONArray array = new JSONArray();
			for (int i=0;i<addresses.size();i++){
				array.put(addresses.get(i));
			}
			root.put("address", array);
			fos.write(root.toString().getBytes());
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * True at 12 or more names, for example right after the twelfth distinct address is added.
	 */
	public boolean isFull(){
		return addresses.size() >= MAXSIZE;
	}
}
