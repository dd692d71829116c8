// Stand-in for Umeng social (share SDK, not served): the entity a share result carries; it holds nothing here.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
