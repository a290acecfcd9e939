package app.log;

/**
 * 日志错误策略。
 */
public enum ErrorPolicy {

    /**
     * 发生错误时丢弃。
     */
    OnErrorDiscard,

    /**
     * 发生错误时尝试恢复。
     */
    OnErrorRecover
}
