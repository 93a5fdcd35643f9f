package com.umeng.message.push;

public final class R {
  public static final class color {
    public static final int upush_notification_content_color=0x7f0604f0;
    
    public static final int upush_notification_title_color=0x7f0604f1;
    
    private color() {}
  }

  public static final class id {
    public static final int upush_notification_app_name=0x7f0a066d;
    
    public static final int upush_notification_banner=0x7f0a066e;
    
    public static final int upush_notification_content=0x7f0a066f;
    
    public static final int upush_notification_content_layout=0x7f0a0670;
    
    public static final int upush_notification_date=0x7f0a0671;
    
    public static final int upush_notification_large_iv=0x7f0a0672;
    
    public static final int upush_notification_shade_iv=0x7f0a0673;
    
    public static final int upush_notification_small_icon=0x7f0a0674;
    
    public static final int upush_notification_title=0x7f0a0675;
    
    public static final int upush_notification_top_layout=0x7f0a0676;
    
    private id() {}
  }

  public static final class layout {
    public static final int upush_notification_banner_layout=0x7f0d02be;
    
    public static final int upush_notification_shade_layout=0x7f0d02bf;
    
    private layout() {}
  }

  public static final class string {
    public static final int app_name=0x7f12007a;
    
    private string() {}
  }

  private R() {}
}
