/*
 * Binds a list of PriceItem records to rows of the zk_item_record_scan layout, showing each name
 * and its price with a plus sign. Rows are inflated once, and then reused through the view tag,
 * which carries a RecordHolder. Layout and view ids are looked up by name at runtime through
 * ResourceUtil.
 */
package com.dallefen.zkalljar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallefen.zkalljar.util.ResourceUtil;
import com.dallefen.zkalljar.model.PriceItem;

import java.util.List;

public final class RecordAdapter
  extends BaseAdapter
{
  private Context context;
  private List items;
  
  public RecordAdapter(Context paramContext, List paramList)
  {
    this.context = paramContext;
    this.items = paramList;
  }
  
  public final int getCount()
  {
    return this.items.size();
  }
  
  /**
   * Returns null for every position; getView reads row data straight from the list.
   */
  public final Object getItem(int paramInt)
  {
    return null;
  }
  
  public final long getItemId(int paramInt)
  {
    return 0L;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    
    RecordHolder localRecordHolder;
    
    View localView;
    
    if (paramView == null)
    {
        localView = View.inflate(this.context, ResourceUtil.getResourceId(this.context, "layout", "zk_item_record_scan"), null);
        localRecordHolder = new RecordHolder(this);
        localRecordHolder.content = ((TextView)localView.findViewById(ResourceUtil.getResourceId(this.context, "id", "zk_item_rs_content")));
        localRecordHolder.money = ((TextView)localView.findViewById(ResourceUtil.getResourceId(this.context, "id", "zk_item_rs_money")));
        // The else branch below casts this tag back, so a recycled view must come from this
        // adapter.
        localView.setTag(localRecordHolder);
    }else{
        localView = paramView;
        localRecordHolder = (RecordHolder) paramView.getTag();
    }
      
    // Every list element must be a PriceItem, or this cast throws.
    PriceItem localPriceItem = (PriceItem)this.items.get(paramInt);
    localRecordHolder.content.setText(localPriceItem.getName());
    // A price of 5 displays as "+5".
    localRecordHolder.money.setText("+" + localPriceItem.getPrice());
    return localView;
  }
}
