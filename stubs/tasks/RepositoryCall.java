// Stand-in for the notification engine's repository call: kind 5 reads the stored work data of an id.
package tasks;

import java.util.concurrent.Callable;

import repository.WorkDataRepository;

public final class RepositoryCall implements Callable<Object> {
    public final WorkDataRepository repository;
    public final String id;

    public RepositoryCall(int kind, WorkDataRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public Object call() {
        return repository.getWorkDataById(id);
    }
}
