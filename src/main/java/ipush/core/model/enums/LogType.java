package ipush.core.model.enums;

/**
 * Category tag passed to IPushLogHelper when building log lines.
 */
public enum LogType {
    // 注册
    REG,
    // 发布公共消息
    PUB_COMM,
    // 消息到达
    MSG_ARRIVED,
    // 公共日志
    COMMON,
    V2
}
