package app.log;

/**
 * 日志写入器接口。
 */
public interface LogWriter {

    /**
     * 写入日志内容。
     *
     * @param content 日志文本
     */
    void write(String content);

}
