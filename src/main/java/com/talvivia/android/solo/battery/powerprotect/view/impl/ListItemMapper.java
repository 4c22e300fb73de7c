package com.talvivia.android.solo.battery.powerprotect.view.impl;

import java.util.List;

final class ListItemMapper implements b.c.e {
  private final List items;

  private final int index;

  private ListItemMapper(List items, int index) {
    this.items = items;
    this.index = index;
  }

  public static b.c.e create(List items, int index) {
    return new ListItemMapper(items, index);
  }

  @Override
  public Object a(Object value) {
    // Passes the held list, the index and the incoming value to buildUItemList. A non-Long value
    // throws ClassCastException.
    return PowerProtectActivity.buildUItemList(items, index, (Long) value);
  }
}
