package com.talvivia.android.solo.battery.powerprotect.view.impl;

import java.util.List;

final class ListItemSelector implements b.c.e {
  private final List items;

  private final int index;

  private ListItemSelector(List items, int index) {
    this.items = items;
    this.index = index;
  }

  public static b.c.e create(List items, int index) {
    return new ListItemSelector(items, index);
  }

  @Override
  public Object a(Object value) {
    // Passes the held list, the index and the incoming value to selectItems. A non-Long value
    // throws ClassCastException.
    return PowerProtectActivity.selectItems(items, index, (Long) value);
  }
}
