/*
 * Converts JSON reply strings into model objects, one static method per reply shape, and keeps no
 * state between calls. Each method builds an org.json tree, reads fields with getString or getInt,
 * and copies the values into new model objects, keeping array order. Every key read is required: a
 * missing key or a wrong type throws, and the method prints the stack trace and returns null,
 * discarding whatever was parsed. Methods that catch Exception do the same for any other failure,
 * so callers must check for null.
 */
package com.dallefen.zkalljar.network;

import com.dallefen.zkalljar.model.AppItem;
import com.dallefen.zkalljar.model.AppItem2;
import com.dallefen.zkalljar.model.AppListResponse;
import com.dallefen.zkalljar.model.Balance;
import com.dallefen.zkalljar.model.ForwardItem;
import com.dallefen.zkalljar.model.PriceItem;
import com.dallefen.zkalljar.model.PriceList;
import com.dallefen.zkalljar.model.ReadItem;
import com.dallefen.zkalljar.model.ScreenshotList;
import com.dallefen.zkalljar.model.StatusCode;
import com.dallefen.zkalljar.model.StatusTime;
import com.dallefen.zkalljar.model.TaskData;
import com.dallefen.zkalljar.model.TaskItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser
{
  /**
   * Expects the arrays download, read and fenxiang plus a bname string; one bad element in any
   * array fails the whole call. Only JSONException is caught, so other runtime exceptions reach
   * the caller.
   */
  public static AppListResponse parseHome(String paramString)
  {
    AppListResponse appListResponse;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      JSONArray localJSONArray1 = localJSONObject.getJSONArray("download");
      JSONArray jsonArray1 = localJSONObject.getJSONArray("read");
      JSONArray localJSONArray2 = localJSONObject.getJSONArray("fenxiang");
      String str = localJSONObject.getString("bname");
      List localList1 = new ArrayList();
      List localList2 = new ArrayList();
      List localList3 = new ArrayList();
      if (localJSONArray1 != null)
      {
        for (int i = 0; i < localJSONArray1.length(); i++)
        {
          // getString turns a JSON number into its text and a JSON null into the string "null".
          String str1 = localJSONArray1.getJSONObject(i).getString("app_name");
          String str2 = localJSONArray1.getJSONObject(i).getString("app_package");
          String str3 = localJSONArray1.getJSONObject(i).getString("app_file_size");
          String str4 = localJSONArray1.getJSONObject(i).getString("dowload_url");
          String str5 = localJSONArray1.getJSONObject(i).getString("icon_small");
          String str6 = localJSONArray1.getJSONObject(i).getString("ccy");
          String str7 = localJSONArray1.getJSONObject(i).getString("integral");
          String str8 = localJSONArray1.getJSONObject(i).getString("describe_s");
          String str9 = localJSONArray1.getJSONObject(i).getString("describe_b");
          localList1.add(new AppItem(str1, str2, str3, str4, str5, str6, str7, str8, str9));
        }
      }
      if (jsonArray1 != null)
      {
        for (int i = 0; i < jsonArray1.length(); i++)
        {
          // getInt also accepts a numeric string, so "3" and 3 both give 3; a non-numeric value
          // ends the parse.
          int j = jsonArray1.getJSONObject(i).getInt("price_liu");
          int k = jsonArray1.getJSONObject(i).getInt("count");
          int m = jsonArray1.getJSONObject(i).getInt("txtid");
          int n = jsonArray1.getJSONObject(i).getInt("minute");
          String str1 = jsonArray1.getJSONObject(i).getString("txtname");
          String str2 = jsonArray1.getJSONObject(i).getString("img");
          String str3 = jsonArray1.getJSONObject(i).getString("url");
          String str4 = jsonArray1.getJSONObject(i).getString("ccy");
          // ReadItem takes the id fifth and minute last, not in the order the values are read.
          localList2.add(new ReadItem(j, k, str1, str2, m, str3, str4, n));
        }
      }
      if (localJSONArray2 != null)
      {
        for (int i = 0; i < localJSONArray2.length(); i++)
        {
          int j = localJSONArray2.getJSONObject(i).getInt("price_liu");
          int k = localJSONArray2.getJSONObject(i).getInt("price_zhuan");
          int m = localJSONArray2.getJSONObject(i).getInt("count");
          String str1 = localJSONArray2.getJSONObject(i).getString("txtname");
          String str2 = localJSONArray2.getJSONObject(i).getString("img");
          int n = localJSONArray2.getJSONObject(i).getInt("txtid");
          String str3 = localJSONArray2.getJSONObject(i).getString("url");
          String str4 = localJSONArray2.getJSONObject(i).getString("ccy");
          localList3.add(new ForwardItem(j, k, m, str1, str2, n, str3, str4));
        }
      }
      // The lists are passed as downloads, forwards, reads, then bname, not in the order they were
      // read. Swapping the two middle lists would still compile, because both are raw Lists.
      appListResponse = new AppListResponse(localList1, localList3, localList2, str);
      // Prints the current epoch milliseconds to standard output after each successful parse.
      System.out.println("twoTime:" + System.currentTimeMillis());
      return appListResponse;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }
  
  /**
   * Reads only the integer status key, so {"status":1} gives a StatusCode holding 1; any other
   * keys are ignored.
   */
  public static StatusCode parseStatusCode(String paramString)
  {
    StatusCode localStatusCode;
    try
    {
      int i = new JSONObject(paramString).getInt("status");
      localStatusCode = new StatusCode(i);
      return localStatusCode;
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return null;
  }
  
  /**
   * Parses the same download array shape as parseHome but passes null for the other three
   * AppListResponse arguments.
   */
  public static AppListResponse parseDownloads(String paramString)
  {
    AppListResponse localAppListResponse;
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("download");
      List localList = new ArrayList();
      if (localJSONArray != null) {
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          String str1 = localJSONArray.getJSONObject(i).getString("app_name");
          String str2 = localJSONArray.getJSONObject(i).getString("app_package");
          String str3 = localJSONArray.getJSONObject(i).getString("app_file_size");
          String str4 = localJSONArray.getJSONObject(i).getString("dowload_url");
          String str5 = localJSONArray.getJSONObject(i).getString("icon_small");
          String str6 = localJSONArray.getJSONObject(i).getString("ccy");
          String str7 = localJSONArray.getJSONObject(i).getString("integral");
          String str8 = localJSONArray.getJSONObject(i).getString("describe_s");
          String str9 = localJSONArray.getJSONObject(i).getString("describe_b");
          localList.add(new AppItem(str1, str2, str3, str4, str5, str6, str7, str8, str9));
        }
      }
      localAppListResponse = new AppListResponse(localList, null, null, null);
      System.out.println("twoTime:" + System.currentTimeMillis());
      return localAppListResponse;
    } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
    }
      return null;
  }
  
  /**
   * Expects top-level integers task_id, money and minute, plus a date array of tasks. TaskData
   * receives the list first, then task_id, money and minute in that order.
   */
  public static TaskData parseTasks(String paramString)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      JSONArray localJSONArray = localJSONObject.getJSONArray("date");
      int i = localJSONObject.getInt("task_id");
      int j = localJSONObject.getInt("money");
      int k = localJSONObject.getInt("minute");
      List localList = new ArrayList();
      for (int m = 0; m < localJSONArray.length(); m++)
      {
        int taskId = localJSONArray.getJSONObject(m).getInt("task_id");
        String name = localJSONArray.getJSONObject(m).getString("name");
        int statue = localJSONArray.getJSONObject(m).getInt("statue");
        // Each entry's money is kept as a string, unlike the top-level integer, so 5 becomes "5".
        String money = localJSONArray.getJSONObject(m).getString("money");
        localList.add(new TaskItem(name, statue, money, taskId));
      }
      return new TaskData(localList, i, j, k);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  /**
   * Reads each date entry's price, time, ischeck and txtname in array order. For example,
   * {"date":[{"price":5,"time":"t","ischeck":1,"txtname":"a"}]} gives one PriceItem with time "t",
   * name "a", check 1 and price 5.
   */
  public static PriceList parsePriceList(String paramString)
  {
    PriceList localPriceList;
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("date");
      localPriceList = new PriceList(new ArrayList());
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        int k = localJSONArray.getJSONObject(i).getInt("price");
        paramString = localJSONArray.getJSONObject(i).getString("time");
        int j = localJSONArray.getJSONObject(i).getInt("ischeck");
        String str = localJSONArray.getJSONObject(i).getString("txtname");
        // getItems returns the list given to the constructor, so each add lands in the returned
        // PriceList.
        localPriceList.getItems().add(new PriceItem(paramString, str, j, k));
      }
      return localPriceList;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  /**
   * Uses the same date array as parsePriceList but reads only price and txtname; each PriceItem
   * gets a null time and a check value of 0.
   */
  public static PriceList parseSimplePriceList(String paramString)
  {
    PriceList localPriceList;
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("date");
      localPriceList = new PriceList(new ArrayList());
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        int j = localJSONArray.getJSONObject(i).getInt("price");
        paramString = localJSONArray.getJSONObject(i).getString("txtname");
        localPriceList.getItems().add(new PriceItem(null, paramString, 0, j));
      }
      return localPriceList;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  /**
   * Reads the printscreen array into AppItem2 entries. Each entry needs twelve string keys and an
   * integer isupdate, and one missing key discards the whole list.
   */
  public static ScreenshotList parseScreenshots(String paramString)
  {
    ScreenshotList localScreenshotList;
    try
    {
      JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("printscreen");
      localScreenshotList = new ScreenshotList(new ArrayList());
      for (int i = 0; i < localJSONArray.length(); i++)
      {
        String str1 = localJSONArray.getJSONObject(i).getString("name");
        String str2 = localJSONArray.getJSONObject(i).getString("printscreenid");
        String str3 = localJSONArray.getJSONObject(i).getString("app_package");
        paramString = localJSONArray.getJSONObject(i).getString("file_size");
        String str4 = localJSONArray.getJSONObject(i).getString("url");
        String str5 = localJSONArray.getJSONObject(i).getString("img");
        String str6 = localJSONArray.getJSONObject(i).getString("ccy");
        String str7 = localJSONArray.getJSONObject(i).getString("integral");
        String str8 = localJSONArray.getJSONObject(i).getString("describe_s");
        String str9 = localJSONArray.getJSONObject(i).getString("img1");
        String str10 = localJSONArray.getJSONObject(i).getString("img2");
        String str11 = localJSONArray.getJSONObject(i).getString("img3");
        int j = localJSONArray.getJSONObject(i).getInt("isupdate");
        // paramString carries the file size here; it is the fourth argument, after name,
        // printscreenid and package.
        localScreenshotList.getItems().add(new AppItem2(str1, str2, str3, paramString, str4, str5, str6, str7, str8, str9, str10, str11, j));
      }
      return localScreenshotList;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  /**
   * A numeric status such as 1 arrives as "1", because getString converts numbers to text.
   */
  public static StatusTime parseStatusTime(String paramString)
  {
    StatusTime localStatusTime;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      paramString = localJSONObject.getString("status");
      localStatusTime = new StatusTime(paramString, localJSONObject.getString("time"));
      return localStatusTime;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  /**
   * Collects up to four urls from img1 to img4 in order, skipping any that is empty or the string
   * "null", which is what getString gives for a JSON null. For example, "a.png", "", null, "b.png"
   * gives ["a.png", "b.png"]. All four keys must exist, or the result is null rather than a
   * shorter list.
   */
  public static List parseImageUrls(String paramString)
  {
    List localList;
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      paramString = localJSONObject.getString("img1");
      String str1 = localJSONObject.getString("img2");
      String str2 = localJSONObject.getString("img3");
      String str3 = localJSONObject.getString("img4");
      localList = new ArrayList();
      if ((!paramString.equals("null")) && (!paramString.equals("")) && (paramString != null)) {
        localList.add(paramString);
      }
      if ((!str1.equals("null")) && (!str1.equals("")) && (str1 != null)) {
        localList.add(str1);
      }
      if ((!str2.equals("null")) && (!str2.equals("")) && (str2 != null)) {
        localList.add(str2);
      }
      if ((!str3.equals("null")) && (!str3.equals("")) && (str3 != null)) {
        localList.add(str3);
      }
      return localList;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  /**
   * Returns null when balance is missing or not numeric. getInt accepts a numeric string, so "12"
   * gives 12, and it truncates fractions, so 12.9 gives 12.
   */
  public static Balance parseBalance(String paramString)
  {
    Balance localBalance = null;
    try
    {
      int i = new JSONObject(paramString).getInt("balance");
      localBalance = new Balance(i);
      return localBalance;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localBalance;
  }
}
