/*
 * Performs blocking HTTP requests and returns the body as a string. get uses Apache HttpClient
 * with five-second timeouts and returns the UTF-8 body on status 200, and an empty string
 * otherwise or on any exception. post form-encodes a map with buildQuery, sends it through
 * HttpURLConnection, and reads the reply with readStream. It returns null on a non-200 status or
 * an IO error. No state is kept between calls.
 */
package com.dallefen.zkalljar.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpHelper2
{
  /**
   * Reads the stream to its end and decodes it with the platform default charset. After an IO
   * error, null is returned.
   */
  private static String readStream(InputStream paramInputStream)
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    byte[] arrayOfByte = new byte[1024];
    try
    {
      while (true)
      {
        int i = paramInputStream.read(arrayOfByte);
        if (i == -1) {
          break;
        }
        localByteArrayOutputStream.write(arrayOfByte, 0, i);
      }
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      return null;
    }
    return new String(localByteArrayOutputStream.toByteArray());
  }

  public static String get(String paramString)
  {
    HttpClient localHttpClient = new DefaultHttpClient();
    try
    {
      // Both values are milliseconds; a timeout makes execute throw, which ends in the catch and
      // the empty-string return.
      localHttpClient.getParams().setParameter("http.connection.timeout", 5000);
      localHttpClient.getParams().setParameter("http.socket.timeout", 5000);
      HttpResponse localHttpResponse = localHttpClient.execute(new HttpGet(paramString));
      // Any other status skips the body and falls through to return an empty string.
      if (localHttpResponse.getStatusLine().getStatusCode() == 200)
      {
        InputStream localInputStream = localHttpResponse.getEntity().getContent();
        ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
        byte[] arrayOfByte = new byte[1024];
        while (true)
        {
          int i = localInputStream.read(arrayOfByte);
          if (i == -1)
          {
            localInputStream.close();
            localHttpClient.getConnectionManager().closeExpiredConnections();
            // The body is decoded as UTF-8 whatever charset the server declares; the finally block
            // still runs after this return.
            return new String(localByteArrayOutputStream.toByteArray(), "UTF-8");
          }
          localByteArrayOutputStream.write(arrayOfByte, 0, i);
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      // Runs on every path, so each call builds and discards its own client.
      localHttpClient.getConnectionManager().shutdown();
    }
    return "";
  }

  public static String post(String paramString, Map paramMap, String paramString2)
  {
    // The body is encoded before connecting, so an encoding failure in buildQuery still sends
    // whatever part of the query was built.
    byte[] arrayOfByte = buildQuery(paramMap, paramString2).toString().getBytes();
    String str;
    HttpURLConnection localHttpURLConnection = null;
    try
    {
      localHttpURLConnection = (HttpURLConnection)new URL(paramString).openConnection();
      // Only the connect timeout is set, at three seconds.
      localHttpURLConnection.setConnectTimeout(3000);
      localHttpURLConnection.setDoInput(true);
      localHttpURLConnection.setDoOutput(true);
      localHttpURLConnection.setRequestMethod("POST");
      localHttpURLConnection.setUseCaches(false);
      localHttpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      // Must equal the exact byte count written next, so the body is encoded once up front.
      localHttpURLConnection.setRequestProperty("Content-Length", String.valueOf(arrayOfByte.length));
      localHttpURLConnection.getOutputStream().write(arrayOfByte);
      // Reading the response code completes the request; a non-200 reply yields null without
      // reading the body.
      if (localHttpURLConnection.getResponseCode() == 200) {
        str = readStream(localHttpURLConnection.getInputStream());
      } else {
        str = null;
      }
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
      str = null;
    }
    finally
    {
      // The connection stays null if the URL or openConnection throws, so it is only disconnected
      // once it exists.
      if (localHttpURLConnection != null) {
        localHttpURLConnection.disconnect();
      }
    }
    return str;
  }

  private static StringBuffer buildQuery(Map paramMap, String paramString)
  {
    // Example with UTF-8: {a: "x y", b: "1"} becomes "a=x+y&b=1&", and the trailing '&' is then
    // removed. Keys are appended without encoding. An empty map makes deleteCharAt(-1) throw, so
    // an empty buffer is returned. An unknown charset name returns whatever was appended before
    // the failure.
    StringBuffer localStringBuffer = new StringBuffer();
    try
    {
      Iterator localIterator = paramMap.entrySet().iterator();
      while (localIterator.hasNext())
      {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        localStringBuffer.append((String)localEntry.getKey()).append("=").append(URLEncoder.encode((String)localEntry.getValue(), paramString)).append("&");
      }
      // drop the trailing '&'
      localStringBuffer.deleteCharAt(-1 + localStringBuffer.length());
      return localStringBuffer;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localStringBuffer;
  }
}
