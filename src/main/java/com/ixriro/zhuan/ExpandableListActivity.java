/*
 * Shows five downline levels as an expandable list, each group with its own icon and label and a
 * single child row giving that level's head count and point total. The Runnable r fetches the
 * per-level list into rens on a worker thread, using the user name read in onCreate. getChildView
 * reads rens through getxian, which copies one entry into the shared fields renshu and points just
 * before the row text is built. Tapping a child row opens XiaxianJiluActivity for that level.
 * Failures post message 3 to handler, which shows a network toast on the UI thread.
 */
package com.ixriro.zhuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixriro.zhuan.base.BaseActivity;
import com.ixriro.zhuan.entity.XiaxianEntity;
import com.ixriro.zhuan.http.HttpAddress;
import com.ixriro.zhuan.http.HttpParse;
import com.ixriro.zhuan.util.SharePerUtils;

import java.util.ArrayList;

public class ExpandableListActivity extends BaseActivity{
	/**
	 * renshu and points hold the level last read by getxian; every child row shares them, so they
	 * are only meaningful right after that call.
	 */
	int renshu;
	long points;
	/**
	 * Per-level results indexed like str1 (0 is the first level); null until the worker thread in
	 * r assigns it.
	 */
	ArrayList<XiaxianEntity> rens;
	/**
	 * Group labels; their length sets getGroupCount, so xxs needs an entry for each of them.
	 */
	public String[] str1 = { "一级下线", "二级下线", "三级下线",
            "四级下线", "五级下线" };
	Button btn_share;
	private String yname;
    public String str2 = "人数:";
    /**
     * Built on the main thread while the activity is constructed, so messages run on the UI
     * thread: what 2 shows a share-success toast, what 3 a check-your-network toast.
     */
    private Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
					Toast.makeText(ExpandableListActivity.this, "分享成功！！", 3000)
							.show();
					break;
				case 3:
					Toast.makeText(ExpandableListActivity.this, "请检查网络！！", 3000)
							.show();
					break;
				default:
					break;
			}
		};
	};
	/**
	 * Group icons, indexed by group position in step with str1.
	 */
	int xxs[] = { R.drawable.xiaxian_1, R.drawable.xiaxian_2,R.drawable.xiaxian_3,R.drawable.xiaxian_4,R.drawable.xiaxian_5};
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.fxiang_item);
       LinearLayout layout = (LinearLayout) this.findViewById(R.id.liner23);
	   TextView tit=(TextView) findViewById(R.id.title);
	   yname=SharePerUtils.getString(ExpandableListActivity.this, "userName", "");
		tit.setText("下线记录");
		LinearLayout setting_back=(LinearLayout) findViewById(R.id.setting_back);
		setting_back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			ExpandableListActivity.this.finish();
			}
		});
		   ExpandableListView expandableList = (ExpandableListView) findViewById(R.id.exlistview);
		   // The default arrow is removed; each group shows its own icon from xxs instead.
		   expandableList.setGroupIndicator(null);
		   expandableList.setAdapter(new TreeViewAdapter(ExpandableListActivity.this));
		 // The fetch starts after the adapter is set, so groups show at once, and a child row
		 // built before rens arrives goes through getxian's failure path.
		 new Thread(r){
			 
		 }.start();;
    }
    @Override
	public void setContentView() {
		
	}
	  Runnable r=new Runnable() {
		
		public void run() {
			// Gives this worker thread a Looper so objects that need one can be created on it.
			Looper.prepare();
			
			try {
				// Builds the query from the stored user name; any failure in building, fetching or
				// parsing posts message 3 and leaves rens as it was.
				String urlxiaxian=HttpAddress.urlxiaxian(yname);
				new HttpParse(ExpandableListActivity.this);
				rens=HttpParse.getxiaxian(urlxiaxian);
				
			} catch (Exception e) {
				handler.obtainMessage(3).sendToTarget();
				return;
			}
		}
	};
	/**
	 * Copies one level's count and points into the shared fields. If rens is still null or has no
	 * entry at postion, the exception is caught, message 3 is posted and both fields keep their
	 * earlier values.
	 */
	public void getxian(int postion){
		try {
			renshu=rens.get(postion).getCount();
			points=rens.get(postion).getPoint();
		} catch (Exception e) {
			handler.obtainMessage(3).sendToTarget();
			return;
		}
		
	}

 /**
  * Each of the five groups has exactly one child, built only when the group is expanded.
  */
 public class TreeViewAdapter extends BaseExpandableListAdapter {
   
    	private LayoutInflater inflater;
		private LayoutInflater inflater1;
    	 public TreeViewAdapter(Context c) {
         	inflater=LayoutInflater.from(c);
         	inflater1=LayoutInflater.from(c);
         }
		/**
		 * Children carry no data of their own; the row text comes from rens through getxian.
		 */
		public Object getChild(int groupPosition, int childPosition) {
			
			return childPosition;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		/**
		 * A new view is inflated on every call and convertView is ignored; groupPosition is final
		 * so the click listener can capture it.
		 */
		public View getChildView(final int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			View myView =   
                inflater1.inflate(R.layout.fxiang_child, null); 
            TextView textview=(TextView) myView.findViewById(R.id.childTo); 
            textview.setOnClickListener(new View.OnClickListener() {
				
			
				public void onClick(View arg0) {
					Intent intent=new Intent(ExpandableListActivity.this,XiaxianJiluActivity.class);
					intent.putExtra("line", groupPosition+1);
					startActivity(intent);
					
				}
			});
            // All five branches do the same thing. For example, group 1 reads rens.get(1) and
            // shows its count and points, and any position outside 0 to 4 keeps the layout's
            // default text.
            if(groupPosition==0){
            	getxian(groupPosition);
            	textview.setText("您下线的人数为："+renshu+"，总积分为："+points);
            }else if(groupPosition==1){
            	getxian(groupPosition);
            	textview.setText("您下线的人数为："+renshu+"，总积分为："+points);
            }else if(groupPosition==2){
            	getxian(groupPosition);
            	textview.setText("您下线的人数为："+renshu+"，总积分为："+points);
            }else if(groupPosition==3){
            	getxian(groupPosition);
            	textview.setText("您下线的人数为："+renshu+"，总积分为："+points);
            }else if(groupPosition==4){
            	getxian(groupPosition);
            	textview.setText("您下线的人数为："+renshu+"，总积分为："+points);
            }
            return myView;
		}

		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		public Object getGroup(int groupPosition) {
			return groupPosition;
		}

		public int getGroupCount() {
			return str1.length;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View myView =   
                inflater.inflate(R.layout.fxiang_group, null); 
            TextView textview=(TextView) myView.findViewById(R.id.groupTo); 
           ImageView imaaa= (ImageView) myView.findViewById(R.id.imaaa);
         
           // This indexes xxs and str1 at the same position, so both arrays need at least
           // getGroupCount entries.
           imaaa.setBackgroundResource(xxs[groupPosition]);
           
            textview.setText(str1[groupPosition]);
         return myView;
		}

		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Children are not selectable in the list, so taps reach the TextView's own listener.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	 
    }
/**
 * These base-class hooks stay empty; all setup happens in onCreate.
 */
@Override
public void initData() {
	
}
@Override
public void initViews() {
	
}
@Override
public void initListeners() {
	
}
}
