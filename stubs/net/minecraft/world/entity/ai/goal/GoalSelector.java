// Stand-in for the Minecraft 1.20.1 API.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();
    private final Map<Goal, Integer> priorities = new HashMap<>();
    private final Set<Goal> running = new LinkedHashSet<>();
    private int ticks;

    public void m_25352_(int priority, Goal goal) {
        priorities.put(goal, priority);
        goals.add(goal);
        goals.sort(Comparator.comparingInt(priorities::get));
    }

    /** Stops, starts (in priority order, with no running goal on their flags) and ticks the goals. */
    public void m_25373_() {
        ticks++;
        for (Goal goal : goals) {
            if (running.contains(goal)) {
                if (!goal.m_8045_()) { goal.m_8041_(); running.remove(goal); }
            } else if (running.stream().allMatch(r -> Collections.disjoint(r.flags, goal.flags)) && goal.m_8036_()) {
                running.add(goal);
            }
        }
        for (Goal goal : running) {
            if (goal.m_183429_() || ticks % 2 == 0) goal.m_8037_();
        }
    }
}
