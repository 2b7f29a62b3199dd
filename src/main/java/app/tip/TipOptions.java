package app.tip;

/**
 * 系统提示框配置
 *
 * @see TipManager
 */
public interface TipOptions {
}
