package com.taltato.app.entity;

/**
 * Element type of the picture lists kept by the album and look-back screens; nothing reads a
 * member of it.
 */
public class Pics {

}
