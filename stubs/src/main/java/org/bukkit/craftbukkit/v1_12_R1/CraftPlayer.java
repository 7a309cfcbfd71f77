// Stand-in server: an online player in memory; keeps every message it receives.
package org.bukkit.craftbukkit.v1_12_R1;

import java.nio.charset.StandardCharsets;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.*;
import org.bukkit.permissions.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private String displayName, actionBar;
	private final List<String> messages = new ArrayList<>();
	private final Set<String> permissions = new HashSet<>();
	private final Set<UUID> hidden = new HashSet<>();
	private boolean op, flying, allowFlight;
	boolean online = true;
	private GameMode gameMode = GameMode.SURVIVAL;
	private float exp;
	private int level, food = 20;
	private final InventoryView defaultView;
	private InventoryView view;

	public CraftPlayer(String name, Location l) {
		super(EntityType.PLAYER, l, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), 20);
		this.name = displayName = name;
		view = defaultView = new InventoryView(new CraftInventory(this, 5, "container.crafting", InventoryType.CRAFTING), equipment, this);
	}
	public List<String> getMensajes() { return messages; }
	public String getActionBar() { return actionBar; }
	public void addPermission(String p) { permissions.add(p.toLowerCase()); }

	@Override public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String n) { displayName = n == null ? name : n; }
	/**
	 * Records the message and prints it instead of sending it to a client, as CraftBukkit does.
	 */
	@Override public void sendMessage(String m) { messages.add(m); System.out.println("[" + name + "] " + m); }
	public void chat(String m) {
		if (m.startsWith("/")) { performCommand(m.substring(1)); return; }
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(false, this, m, new LinkedHashSet<Player>(Bukkit.getOnlinePlayers()));
		Bukkit.getPluginManager().callEvent(e);
		if (!e.isCancelled()) for (Player p : e.getRecipients()) p.sendMessage(String.format(e.getFormat(), getDisplayName(), e.getMessage()));
	}
	public boolean performCommand(String c) { return Bukkit.dispatchCommand(this, c); }
	public boolean isOnline() { return online; }
	@Override public boolean isOp() { return op; }
	@Override public void setOp(boolean v) { op = v; }
	@Override public boolean hasPermission(String p) {
		if (permissions.contains(p.toLowerCase())) return true;
		Permission x = Bukkit.getPluginManager().getPermission(p);
		return (x == null ? PermissionDefault.OP : x.getDefault()).getValue(op);
	}
	public float getExp() { return exp; }
	public void setExp(float e) { exp = e; }
	public int getLevel() { return level; }
	public void setLevel(int l) { level = l; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int f) { food = f; }
	public boolean isFlying() { return flying; }
	public void setFlying(boolean v) { if (v && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false"); flying = v; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean v) { if (!v) flying = false; allowFlight = v; }
	public void hidePlayer(Player p) { hidden.add(p.getUniqueId()); }
	public void showPlayer(Player p) { hidden.remove(p.getUniqueId()); }
	public boolean canSee(Player p) { return !hidden.contains(p.getUniqueId()); }
	/**
	 * Empty here, while CraftBukkit resends the whole inventory to the client.
	 */
	public void updateInventory() {}
	public Spigot spigot() {
		return new Spigot() {
			@Override public void sendMessage(BaseComponent... c) { CraftPlayer.this.sendMessage(BaseComponent.toLegacyText(c)); }
			// The action bar is only stored for getActionBar and is not shown to any client.
			@Override public void sendMessage(ChatMessageType t, BaseComponent... c) { if (t == ChatMessageType.ACTION_BAR) actionBar = BaseComponent.toLegacyText(c); else sendMessage(c); }
		};
	}
	public PlayerInventory getInventory() { return equipment; }
	public InventoryView getOpenInventory() { return view; }
	public InventoryView openInventory(Inventory inv) { closeInventory(); return view = new InventoryView(inv, equipment, this); }
	public void closeInventory() {
		InventoryView v = view;
		if (v == defaultView) return;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(v));
		if (view == v) view = defaultView;
	}
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode m) { gameMode = m; }
	public ItemStack getItemInHand() { return equipment.getItemInMainHand(); }
	public void setItemInHand(ItemStack i) { equipment.setItemInMainHand(i); }
	/**
	 * Respawns at once, unlike a real server: the drops are never spawned, then equipment and
	 * effects are cleared, health is refilled and the player is sent to spawn.
	 */
	@Override void die() {
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack i : equipment) if (i != null) drops.add(i);
		Bukkit.getPluginManager().callEvent(new org.bukkit.event.entity.EntityDeathEvent(this, drops, Math.min(level * 7, 100)));
		equipment.clear(); clearEffects(); fireTicks = 0; health = maxHealth;
		teleport(getWorld().getSpawnLocation());
	}
}
