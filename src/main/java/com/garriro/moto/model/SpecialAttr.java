/*
 * Lists special attribute kinds, with noSpecialAttr first at ordinal 0.
 */
package com.garriro.moto.model;

public enum SpecialAttr {

    noSpecialAttr,
	addGoldSpecialAttr,
	goldMagnetSpecialAttr,
	maxSpeedUPSpecialAttr
}
