package unnamed;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that executes on the current thread or a new thread.
 */
public final class DirectExecutor implements Executor {
  public final int mode;

  public DirectExecutor(int mode) {
    this.mode = mode;
  }
  
  
  
  public static final DirectExecutor SAME_THREAD_EXECUTOR = new DirectExecutor(0);

  public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor(3);

  /**
   * Executes the given command.
   *
   */
  @Override
  public void execute(Runnable command) {
      // Only mode 1 starts a new thread per command. Modes 0 and 3, as used by both constants, run
      // inline, so exceptions reach the caller.
      switch (mode){
          case 1->{
              new Thread(command).start();
              break;
          }
          default->{
              command.run();
              break;
          }
      }
  }
}
