/*
 * Builds one shared ring of nodes, doubly linked in a circle, where each node holds a list of
 * obstacles. createRing builds the ring on its first call and afterwards returns the same array.
 * destroyRing empties every list and drops the ring, so the next createRing builds a new one.
 */
package com.garriro.moto.track;

import com.garriro.moto.base.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a circular list of obstacle buckets.
 * The ring is created once and shared until it is destroyed.
 */
public class ObsRingNode {
    private static Logger2 log = Logger2.getLogger(TrackMover.class);
    private static ObsRingNode[] ring = null;

    //---------------------------------------------------
    //                  member
    //---------------------------------------------------
    private List items; //obstacles

    private ObsRingNode prev;
    private ObsRingNode next;

    private ObsRingNode(){
        items = new ArrayList();
    }

    public static ObsRingNode[] createRing(int numnodes)
    {
        //make obstacle loop
        if (ring == null) {
            // All nodes are created before linking so the linking pass can refer to any index. For
            // example, with 3 nodes, node 0 gets prev node 2, and node 2 gets next node 0.
            ring = new ObsRingNode[numnodes];
            for (int i=0; i<numnodes; i++) {
                ring[i] = new ObsRingNode();
            }

            for (int i=0; i<numnodes; i++) {
                if(i==0){
                    ring[i].prev = ring[numnodes-1];
                    ring[i].next = ring[i+1];
                }else if(i==numnodes-1){
                    ring[i].prev = ring[i-1];
                    ring[i].next = ring[0];
                }else{
                    ring[i].prev = ring[i-1];
                    ring[i].next = ring[i+1];
                }
            }
        }else{
            // A repeated call ignores numnodes and returns the existing ring unchanged.
            log.warn("getAllObsList ObsList already init!");
        }

        return ring;
    }


    public static void destroyRing()
    {
        if (ring != null) {
            for (int i=0; i<ring.length; i++) {
                // Lists are cleared, so callers still holding a node see it empty.
                ring[i].getItems().clear();
                ring[i] = null;
            }
            ring = null;
        }
    }

    public List getItems(){
        return items;
    }

    public ObsRingNode getPrev(){
        return prev;
    }

    public ObsRingNode getNext(){
        return next;
    }
}
