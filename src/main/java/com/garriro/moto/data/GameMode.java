package com.garriro.moto.data;

/**
 * 游戏模式
 */
public enum GameMode
{
	/** 正常模式(普通模式) **/
	Normal,
	/** 锦标赛模式 **/
	Tournament,
	/** 金币模式 **/
	Gold;
}
