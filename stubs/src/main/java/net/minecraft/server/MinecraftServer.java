// Stand-in for Minecraft's MinecraftServer: its levels, tick count and the tasks queued for its thread (the thread
// that made it); a tick posts Forge's ServerTickEvent around the levels' ticks.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements Executor {
    private final Thread serverThread = Thread.currentThread();
    private final List<ServerLevel> levels = new ArrayList<>();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PlayerList playerList = new PlayerList(levels);
    private int tickCount;

    /** A level joining this server. */
    public void addLevel(ServerLevel level) {
        levels.add(level);
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** isSameThread */
    public boolean m_18695_() {
        return Thread.currentThread() == serverThread;
    }

    /** Queues the task for the server thread (run at the next tick), or runs it there and then on that thread. */
    @Override
    public void execute(Runnable task) {
        if (m_18695_()) task.run();
        else tasks.add(task);
    }

    /** tickServer: queued tasks, START, the tick count and every level, END */
    public void m_5705_(java.util.function.BooleanSupplier haveTime) {
        // Queued tasks run only here, at the start of a tick, while Minecraft also runs them as
        // the server waits between ticks.
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        for (ServerLevel level : levels) level.m_8793_(haveTime);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
