/*
 * Fetches the order item for one program in the background through MiddlewareEnv.makeOrder and
 * hands the result to every registered callback. loadSingleDataBasicInfo cancels any running task,
 * registers the callback once and starts a new DownloadSinglePayTask. The task's onPostExecute
 * passes the result to each callback in the shared list. destroyTask empties that list and cancels
 * the current task, so no callback fires afterwards.
 */
package com.ju.middleware.ui.adapt.pay;

import android.os.AsyncTask;

import com.ju.base.data.pay.MakeOrderItem;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.bos.VipPrice;

import java.util.ArrayList;

public class SinglePayDataManager {

    private DownloadSinglePayTask mDownloadTask;
    private ArrayList<DownloadSingleDataCallback> mDownloadCallbackList = new ArrayList<DownloadSingleDataCallback>();

    /**
     * 加载单片数据的计费信息，会取消上一次未完成的任务
     * @param programId 
     *           节目id
     * @param callback
     *           结果回调
     */
    public void loadSingleDataBasicInfo(String programId, VipPrice vipPrice, String resourceType, String packageVipId, DownloadSingleDataCallback callback)
    {
        // Cancelling the previous task means its onPostExecute does not run (AsyncTask calls
        // onCancelled instead), so only the latest request reaches the callbacks.
        if (mDownloadTask != null)
        {
            mDownloadTask.cancel(true);
        }
        
    	// Callbacks stay registered across calls until destroyTask; the contains check keeps the
    	// same callback from being notified twice for one result.
    	if(!mDownloadCallbackList.contains(callback))
    	{
    		mDownloadCallbackList.add(callback);
    	}
    	
        mDownloadTask =new DownloadSinglePayTask(programId, vipPrice, resourceType, packageVipId);
    	mDownloadTask.execute();
    }

    //接口回调
    public interface DownloadSingleDataCallback
    {
    	void onDownloadSingleDataSuccess(MakeOrderItem makeOrderItem);
    }

    // 下载task
    public class DownloadSinglePayTask extends AsyncTask<Void, Void, MakeOrderItem> 
    {
		private String mProgramId;
		private VipPrice mVipPrice;
		private String mPackageVipId;
		private String mResourceType;

		public DownloadSinglePayTask(String programId, VipPrice vipPrice, String resourceType, String packageVipId) 
		{
			mProgramId = programId;
			mVipPrice = vipPrice;
			mPackageVipId = packageVipId;
			mResourceType = resourceType;
		}

		@Override
		protected MakeOrderItem doInBackground(Void... params) 
		{			 
			MakeOrderItem makeOrderItem = null;
			
			makeOrderItem = MiddlewareEnv.getInstance().makeOrder(mProgramId, mResourceType, mVipPrice, mPackageVipId);
		  
			return makeOrderItem;
		}
		@Override
		protected void onPostExecute(MakeOrderItem result) 
		{
			if (mDownloadCallbackList != null) 
			{
				for (int i = 0; i < mDownloadCallbackList.size(); i++) 
				{
					if (mDownloadCallbackList.get(i) != null) 
					{
						// Runs on the main thread and passes whatever makeOrder returned without
						// checking it.
						mDownloadCallbackList.get(i).onDownloadSingleDataSuccess(result);
					}
				}
			}
		}
    }
    
    public void destroyTask()
    {
    	if (mDownloadCallbackList != null) 
		{
			mDownloadCallbackList.clear();
		}
    		
    	if (mDownloadTask != null)
		{
			mDownloadTask.cancel(true);
		}
    }
}
