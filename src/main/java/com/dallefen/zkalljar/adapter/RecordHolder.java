/*
 * Keeps the content and money text views of one RecordAdapter row.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.TextView;

final class RecordHolder
{
  public TextView content;
  public TextView money;
  final RecordAdapter adapter;
  
  RecordHolder(RecordAdapter paramRecordAdapter)
  {
    this.adapter = paramRecordAdapter;
  }
}
