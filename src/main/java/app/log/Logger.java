package app.log;

/**
 * Both channel methods take a name and return an ErrorPolicy value rather than a channel object.
 */
public interface Logger {

    /**
     * 根据名称返回错误处理策略。
     *
     * @param name 名称
     * @return 错误处理策略
     */
    ErrorPolicy createChannel(String name);

    /**
     * 输出日志。
     *
     * @param level    日志等级
     * @param tag      分类标签
     * @param priority 数值参数
     * @param source   来源
     * @param content  日志内容
     */
    void log(LogLevel level, String tag, int priority, String source, String content);

    /**
     * 根据名称返回错误处理策略。
     *
     * @param name 名称
     * @return 错误处理策略
     */
    ErrorPolicy createFallbackChannel(String name);

}
