package com.fenvibex.invitationcardmakerfree.model;

/**
 * One entry of a Photos list.
 */
public class Photo {
}
