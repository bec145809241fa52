package cn.jpush.android.api;

/** Stand-in for JPush's JPushMessage (the push payload handed to JPushMessageService). */
public class JPushMessage {
}
