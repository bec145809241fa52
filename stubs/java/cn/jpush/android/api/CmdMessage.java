package cn.jpush.android.api;

/** Stand-in for JPush's CmdMessage (the push payload handed to JPushMessageService). */
public class CmdMessage {
}
