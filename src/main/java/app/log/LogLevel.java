package app.log;

/**
 * 日志等级枚举。
 */
public enum LogLevel {

    /**
     * 调试信息。
     */
    LevelDebug,

    /**
     * 常规信息。
     */
    LevelInfo,

    /**
     * 警告信息。
     */
    LevelWarning,

    /**
     * 错误信息。
     */
    LevelError,

    /**
     * 关闭日志输出。
     */
    LevelNone

}
