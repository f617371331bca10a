/*
 * Looks up components in the DATA_TYPE_TYPE_CARD_ELEMENT_HANDLER_FACTORY slot, keyed by an int
 * turned to text, so 5 looks up "5"; the no-argument form returns every registered name.
 */
package com.ju.middleware.data.xxxx.data;

import java.util.HashMap;
import java.util.Map;

// CardElementHandlerFactory
public class Data_CardElementHandlerFactory extends BaseData{

  private static final String TAG = "Data_CardElementHandlerFactory";
  private static Map<Integer, String> sInfo = new HashMap<>();
  public Data_CardElementHandlerFactory() {
    super("");
  }
  public Data_CardElementHandlerFactory(int val) {
    super(String.valueOf(val));
  }

  @Override
  protected int getType() {
    return DATA_TYPE_TYPE_CARD_ELEMENT_HANDLER_FACTORY;
  }
}
