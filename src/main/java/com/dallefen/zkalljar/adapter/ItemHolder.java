/*
 * Field-only holder for one ZkItemAdapter row: three image views and fourteen text views, plus the
 * adapter passed at construction, with no logic of its own.
 */
package com.dallefen.zkalljar.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder
{
  ImageView imageView1;
  ImageView imageView2;
  ImageView imageView3;
  final ZkItemAdapter adapter;
  TextView textView1;
  TextView textView10;
  TextView textView11;
  TextView textView12;
  TextView textView13;
  TextView textView14;
  TextView textView2;
  TextView textView3;
  TextView textView4;
  TextView textView5;
  TextView textView6;
  TextView textView7;
  TextView textView8;
  TextView textView9;
  
  ItemHolder(ZkItemAdapter paramZkItemAdapter)
  {
    this.adapter = paramZkItemAdapter;
  }
}
