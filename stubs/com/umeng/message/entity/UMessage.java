// Stand-in for the Umeng push SDK's message (service not rebuilt): no message ever arrives.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String custom;
    public int builder_id;
    public Map<String, String> extra;
}
