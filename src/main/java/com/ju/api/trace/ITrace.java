package com.ju.api.trace;

public interface ITrace {

  /**
   * trace for one process.
   */
  void begin(String label);

  void end();

  /**
   * trace for operation which work in multi-threads.
   */
  void asyncTraceBegin(String label, int cookie);

  /**
   * Needs the same label and cookie as the matching asyncTraceBegin.
   */
  void asyncTraceEnd(String label, int cookie);

}
