/*
 * Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi), which no registry serves: a plain replacement
 * with only the members the app calls.
 */
package com.baidu.mapapi.search;

/** A city where a search found places. */
public class MKCityListInfo {
    public String city;
}
