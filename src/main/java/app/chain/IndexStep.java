/*
 * Contract for a home-screen start-up step; steps chain by calling a successor's execute.
 */
package app.chain;

// 首页打开步骤接口
public interface IndexStep {
    void execute();
}
