/*
 * Holds this package's custom permission name strings as constants for use in code.
 */
package com.ixriro.zhuan;

/**
 * <p>Description:定义权限，权限用户只能使用添加权限的应用</p>
 * 
 */
public final class Manifest {
	public static final class permission{
		public static final String RECEIVE_MSG = "com.ixriro.zhuan.permission.RECEIVE_MSG";
		public static final String INCOMING_CALL = "com.ixriro.zhuan.permission.INCOMING_CALL";
	}
}
