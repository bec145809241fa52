package com.belrofen.video.module.media;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int fitType = 2130969378;
    public static final int updateDelayTime = 2130970529;
    public static final int useController = 2130970531;

    private attr() {
    }
  }

  public static final class id {
    public static final int fitCenter = 2131362376;
    public static final int fitHeight = 2131362378;
    public static final int fitWidth = 2131362381;
    public static final int fitXY = 2131362382;
    public static final int zoom = 2131364219;

    private id() {
    }
  }

  public static final class styleable {
    public static final int[] PlayerBox = new int[]{2130969378, 2130970529, 2130970531};
    public static final int PlayerBox_fitType = 0;
    public static final int PlayerBox_updateDelayTime = 1;
    public static final int PlayerBox_useController = 2;

    private styleable() {
    }
  }
}
