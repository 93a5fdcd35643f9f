/*
 * No-op listener base, so subclasses override only what they need. SkyHttpUtil's upload body calls
 * onProgress with the total, the bytes still unsent and a done flag; BaseCallback calls the rest.
 */
package com.teltavia.common_core.network.fileUpload;

import org.json.JSONException;

public abstract class HandleListener<Result> {

	
	
	public void onStart(){
		
	}
	
	public void onSuccess(Result result,Object tag){
		
	}
	
	public void onFailure(int status,Object tag){
		
	}
	
	public void onFinish(){
		
	}

    public void onSuccessResponseString(String responseStr, Object is) throws JSONException {

		
	}

    public void onProgress(long total, long progress, boolean done){

	}
}
