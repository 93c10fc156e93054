// Stand-in for the Baidu map SDK: the answer to a place detail search (never produced here).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
