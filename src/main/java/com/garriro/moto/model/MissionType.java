/*
 * Lists twelve mission goal kinds, ordinals 0 to 11.
 */
package com.garriro.moto.model;

public enum MissionType {

    playTimes,
    addGold,
    rocketHit,
    defenseRocket,
    playTotalTime,
    bestScore,
    fistBeforeThree,
    fistBeforeFive,
    fistBeforeTen,
    fistBeforeFifteen,
    fistBeforeTwenty,
    missionAward;
    
    /**
     * Scans values() and returns null, rather than throwing, for an ordinal outside 0 to 11.
     */
    public static final MissionType fromOrdinal(int ordinal) {
    	MissionType r = null;
    	
    	for(MissionType k : MissionType.values()) {
        	if(k.ordinal() == ordinal) {
        		r = k;
        		break;
        	}
        }    	
    	
    	return r;
    }
}
