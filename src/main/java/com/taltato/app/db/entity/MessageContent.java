/*
 * Empty ActiveAndroid model that declares no columns of its own.
 */
package com.taltato.app.db.entity;

import com.activeandroid.Model;

public class MessageContent extends Model {}
