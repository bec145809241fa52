package cn.jpush.android.api;

/** Stand-in for JPush's CustomMessage (the push payload handed to JPushMessageService). */
public class CustomMessage {
}
