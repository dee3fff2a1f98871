/*
 * A lazily created singleton whose calls run a ChannelQueryCallable for the given id on
 * TaskExecutor's pool. getChannel passes 2 and getChannelGroup passes 1. Completion reaches the
 * caller's result through a TaskResultListener.
 */
package app.miraren.core;

import android.os.Bundle;

import app.miraren.core.interfaces.MethodCallResult;
import app.miraren.tasks.ChannelQueryCallable;
import app.miraren.tasks.TaskExecutor;
import app.miraren.tasks.TaskResultListener;

import com.google.android.gms.tasks.Tasks;

public final class Miraren {
   private static Miraren instance;

   /**
    * Synchronized so that concurrent first calls create only one instance.
    */
   public static synchronized Miraren getInstance() {
      if (instance == null) {
         instance = new Miraren();
      }

      return instance;
   }

   public void getChannel(String channelId, MethodCallResult<Bundle> result) {
      Tasks.call(TaskExecutor.executor, new ChannelQueryCallable(channelId, 2)).addOnCompleteListener(new TaskResultListener(0, result));
   }

   public void getChannelGroup(String groupId, MethodCallResult<Bundle> result) {
      Tasks.call(TaskExecutor.executor, new ChannelQueryCallable(groupId, 1)).addOnCompleteListener(new TaskResultListener(7, result));
   }
}
