// Stand-in for the Umeng update SDK: the (empty) description of an available update.
package com.umeng.update;

public class UpdateResponse {
}
