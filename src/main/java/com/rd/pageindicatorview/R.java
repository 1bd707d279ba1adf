package com.rd.pageindicatorview;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int piv_animationDuration = 0x7f030375;
    public static final int piv_animationType = 0x7f030376;
    public static final int piv_autoVisibility = 0x7f030377;
    public static final int piv_count = 0x7f030378;
    public static final int piv_dynamicCount = 0x7f030379;
    public static final int piv_interactiveAnimation = 0x7f03037a;
    public static final int piv_orientation = 0x7f03037b;
    public static final int piv_padding = 0x7f03037c;
    public static final int piv_radius = 0x7f03037d;
    public static final int piv_rtl_mode = 0x7f03037e;
    public static final int piv_scaleFactor = 0x7f03037f;
    public static final int piv_select = 0x7f030380;
    public static final int piv_selectedColor = 0x7f030381;
    public static final int piv_strokeWidth = 0x7f030382;
    public static final int piv_unselectedColor = 0x7f030383;
    public static final int piv_viewPager = 0x7f030384;

    private attr() {
    }
  }

  public static final class id {
    public static final int auto = 0x7f0804ad;
    public static final int color = 0x7f080546;
    public static final int drop = 0x7f0805bd;
    public static final int fill = 0x7f0805df;
    public static final int horizontal = 0x7f080823;
    public static final int none = 0x7f0809ec;
    public static final int off = 0x7f080a01;
    public static final int on = 0x7f080a02;
    public static final int scale = 0x7f080af2;
    public static final int slide = 0x7f080b3f;
    public static final int swap = 0x7f080b74;
    public static final int thinWorm = 0x7f080bb9;
    public static final int vertical = 0x7f080cbd;
    public static final int worm = 0x7f080cf2;

    private id() {
    }
  }

  public static final class styleable {
    public static final int PageIndicatorView_piv_animationDuration = 0,
        PageIndicatorView_piv_animationType = 1, PageIndicatorView_piv_autoVisibility = 2,
        PageIndicatorView_piv_count = 3, PageIndicatorView_piv_dynamicCount = 4,
        PageIndicatorView_piv_interactiveAnimation = 5, PageIndicatorView_piv_orientation = 6,
        PageIndicatorView_piv_padding = 7, PageIndicatorView_piv_radius = 8,
        PageIndicatorView_piv_rtl_mode = 9, PageIndicatorView_piv_scaleFactor = 10,
        PageIndicatorView_piv_select = 11, PageIndicatorView_piv_selectedColor = 12,
        PageIndicatorView_piv_strokeWidth = 13, PageIndicatorView_piv_unselectedColor = 14,
        PageIndicatorView_piv_viewPager = 15;
    public static final int[] PageIndicatorView = {0x7f030375, 0x7f030376, 0x7f030377, 0x7f030378, 0x7f030379, 0x7f03037a, 0x7f03037b, 0x7f03037c, 0x7f03037d, 0x7f03037e, 0x7f03037f, 0x7f030380, 0x7f030381, 0x7f030382, 0x7f030383, 0x7f030384};

    private styleable() {
    }
  }
}
