package com.taltato.app.entity;

/**
 * A city district offered when picking a community by hand. Same data as RegionTree: id is the
 * numeric area code and text the name.
 */
public class Place extends RegionTree {

}
