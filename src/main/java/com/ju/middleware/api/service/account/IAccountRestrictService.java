/*
 * Declares account restriction queries: one delivers its result through a callback, and the other
 * returns prompt texts directly. The result is a RestrictPrompt that bundles one RestrictPromptOn
 * and one RestrictPromptOff, and each of these is an immutable set of display strings.
 */
package com.ju.middleware.api.service.account;

/**
 * 帐号限制服务
 */
public interface IAccountRestrictService {

  void getRestrictResult(String accountNumber, OnRestrictResultCallback callback);

  RestrictPrompt getRestrictPrompt(String accountNumber);

  interface OnRestrictResultCallback {
    void callback(boolean action, RestrictPrompt prompt);

  }

  class RestrictPrompt {
    public final RestrictPromptOn promptOn;
    public final RestrictPromptOff promptOff;

    /**
     * Takes the off prompts first and the on prompts second, which is the reverse of the field
     * order, so callers must pass them in that order.
     */
    public RestrictPrompt(RestrictPromptOff promptOff, RestrictPromptOn promptOn) {
      this.promptOff = promptOff;
      this.promptOn = promptOn;
    }

    public static class RestrictPromptOn {
      public final String prompts;
      public final String getAdOverrunInstructions;
      public final String descriptionOfThePaidOverrun;
      public final String promptWindowSmall;
      public final String promptWindowSmall2;
      public final String promptWindow;


      /**
       * Every field is final and set once here, so a prompt cannot change after construction; null
       * arguments are stored as they are.
       */
      public RestrictPromptOn(String prompts, String getAdOverrunInstructions,
        String descriptionOfThePaidOverrun,
        String promptWindowSmall,
        String promptWindowSmall2,
        String promptWindow) {
        this.prompts = prompts;
        this.getAdOverrunInstructions = getAdOverrunInstructions;
        this.descriptionOfThePaidOverrun = descriptionOfThePaidOverrun;
        this.promptWindowSmall = promptWindowSmall;
        this.promptWindowSmall2 = promptWindowSmall2;
        this.promptWindow = promptWindow;
      }
    }

    public static class RestrictPromptOff {
      public final String prompts;
      public final String deviceOverrunDescription;
      public final String promptWindowSmall;
      public final String promptWindow;

      /**
       * Follows the same pattern as RestrictPromptOn, with four strings instead of six.
       */
      public RestrictPromptOff(String prompts, String deviceOverrunDescription,
        String promptWindowSmall, String promptWindow) {
        this.prompts = prompts;
        this.deviceOverrunDescription = deviceOverrunDescription;
        this.promptWindowSmall = promptWindowSmall;
        this.promptWindow = promptWindow;
      }
    }

  }

}
