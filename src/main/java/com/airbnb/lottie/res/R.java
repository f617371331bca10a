package com.airbnb.lottie.res;

public final class R {
    private R() {

    }

  public static final class attr {
    private  attr() {

    }
    public static final int lottieAnimationViewStyle = 2130969458;
    public static final int lottie_autoPlay = 2130969459;
    public static final int lottie_cacheComposition = 2130969460;
    public static final int lottie_clipToCompositionBounds = 2130969461;
    public static final int lottie_colorFilter = 2130969462;
    public static final int lottie_enableMergePathsForKitKatAndAbove = 2130969463;
    public static final int lottie_fallbackRes = 2130969464;
    public static final int lottie_fileName = 2130969465;
    public static final int lottie_ignoreDisabledSystemAnimations = 2130969466;
    public static final int lottie_imageAssetsFolder = 2130969467;
    public static final int lottie_loop = 2130969468;
    public static final int lottie_progress = 2130969469;
    public static final int lottie_rawRes = 2130969470;
    public static final int lottie_renderMode = 2130969471;
    public static final int lottie_repeatCount = 2130969472;
    public static final int lottie_repeatMode = 2130969473;
    public static final int lottie_speed = 2130969474;
    public static final int lottie_url = 2130969475;

  }
  public static final class styleable {
    private styleable() {

    }
   public static final int LottieAnimationView_lottie_autoPlay = 0;
    public static final int LottieAnimationView_lottie_cacheComposition = 1;
    public static final int LottieAnimationView_lottie_clipToCompositionBounds = 2;
    public static final int LottieAnimationView_lottie_colorFilter = 3;
    public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 4;
    public static final int LottieAnimationView_lottie_fallbackRes = 5;
    public static final int LottieAnimationView_lottie_fileName = 6;
    public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 7;
    public static final int LottieAnimationView_lottie_imageAssetsFolder = 8;
    public static final int LottieAnimationView_lottie_loop = 9;
    public static final int LottieAnimationView_lottie_progress = 10;
    public static final int LottieAnimationView_lottie_rawRes = 11;
    public static final int LottieAnimationView_lottie_renderMode = 12;
    public static final int LottieAnimationView_lottie_repeatCount = 13;
    public static final int LottieAnimationView_lottie_repeatMode = 14;
    public static final int LottieAnimationView_lottie_speed = 15;
    public static final int LottieAnimationView_lottie_url = 16;

    public static final int[] LottieAnimationView = {
            2130969459, 2130969460, 2130969461, 2130969462,
            2130969463, 2130969464, 2130969465, 2130969466,
            2130969467, 2130969468, 2130969469, 2130969470,
            2130969471, 2130969472, 2130969473, 2130969474,
            2130969475
    };
  }

  public static final class id {
    private id() {

    }
    public static final int hardware = 2131363035;

    public static final int software = 2131365051;

    public static final int automatic = 2131362138;

    public static final int restart = 2131364573;
    public static final int reverse = 2131364581;

    public static final int lottie_layer_name = 2131363944;
  }

}
