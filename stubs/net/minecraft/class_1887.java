package net.minecraft;

/**
 * Stand-in for Minecraft's Enchantment: its description, max level and costs, each cost being
 * base + per_level_above_first x (level - 1), as the game's enchantment data gives them.
 */
public record class_1887(class_2561 comp_2686, int maxLevel, int minCostBase, int minCostPerLevel, int maxCostBase, int maxCostPerLevel) {
	public int method_8183() {
		return this.maxLevel;
	}

	public int method_8182(int level) {
		return this.minCostBase + this.minCostPerLevel * (level - 1);
	}

	public int method_20742(int level) {
		return this.maxCostBase + this.maxCostPerLevel * (level - 1);
	}
}
