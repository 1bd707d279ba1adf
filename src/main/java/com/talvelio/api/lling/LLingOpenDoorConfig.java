package com.talvelio.api.lling;

/**
 * 开门参数: 开门方式 + 服务端下发的开门key
 */
public class LLingOpenDoorConfig {

	final int openType;
	final String[] keys;

	public LLingOpenDoorConfig(int openType, String[] keys) {
		this.openType = openType;
		this.keys = keys;
	}
}
