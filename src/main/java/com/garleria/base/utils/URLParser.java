package com.garleria.base.utils;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * package: com.garleria.base.utils
 */
public class URLParser {

  /**
   * Any failure returns the pairs parsed so far: a bad URL or no query. A pair without '=' gets an
   * empty value. A repeated key keeps its last value.
   */
  public static Map<String, String> parseParameters(String url) {
    Map<String, String> params = new HashMap<String, String>();
    try{
      URL parsedUrl = new URL(url);
      String[] pairs = parsedUrl.getQuery().split("&");
      for (String pair : pairs) {
        int index = pair.indexOf('=');
        if (index < 0) {
          // A flag without '=' is kept with an empty value.
          params.put(URLDecoder.decode(pair, "UTF-8"), "");
          continue;
        }
        params.put(URLDecoder.decode(pair.substring(0, index), "UTF-8"),
            URLDecoder.decode(pair.substring(index+1), "UTF-8"));
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    return params;
  }

  /**
   * Only a trailing mp4 or avi, matched exactly and case-sensitively, is recognised. Anything
   * else, including "a.mp4?x=1" or no dot at all, yields "m3u8".
   */
  public static String getHttpUrlNameExtension(String httpUrl) {
    String extension = "";
      int dot = httpUrl.lastIndexOf('.');
      if(dot>0 && dot<httpUrl.length()-1)
        extension = httpUrl.substring(dot+1);

      if("mp4".equals(extension))
          return "mp4";
      else if("avi".equals(extension))
          return "avi";
      else return "m3u8";
  }

}
