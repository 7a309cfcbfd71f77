/*
 * Tracks one player's match state: coins, kills, the dead flag, weapon, armour, health upgrade,
 * three skill slots and two potion slots, plus a Guardados snapshot taken in the constructor. Slot
 * numbers match the 0-based hotbar index that PartidaListener reads: skill slot n is skills[n-1]
 * and item slot n is items[n-4]. The getSlot…Disponible methods return the first empty slot or -1,
 * and the setters place into that slot and do nothing when all are full.
 */
package rvp.ajneb97.juego;

import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * A player in a match. Skills sit in hotbar slots 1 to 3 and bought items in slots 4 and 5, each
 * filled in order. The player's own state is saved on joining and given back on leaving.
 */
public class Jugador {

	private Player jugador;
	private Guardados guardados;
	/**
	 * quitarCoins does not check the balance, so callers must make sure it covers the cost or the
	 * count goes below zero.
	 */
	private int coins;
	private int kills;
	private boolean muerto;
	/**
	 * Null until set; PartidaListener reads the weapon on every slot-0 hit.
	 */
	private Arma arma;
	private Armadura armadura;
	private int healthUpgrade;
	private Skill[] skills = new Skill[3];
	private Pocion[] items = new Pocion[2];
	
	public Jugador(Player jugador) {
		this.jugador = jugador;
		// The snapshot is taken here, so the Jugador must be created before the player's inventory
		// or state is changed for the match.
		this.guardados = new Guardados(jugador);
	}
	
	public Player getJugador() {
		return jugador;
	}
	
	public Guardados getGuardados() {
		return guardados;
	}

	public int getCoins() {
		return coins;
	}
	
	public void agregarCoins(int cantidad) {
		this.coins = this.coins+cantidad;
	}
	
	public void quitarCoins(int cantidad) {
		this.coins = this.coins-cantidad;
	}

	public int getKills() {
		return kills;
	}
	
	public void aumentarKills() {
		this.kills++;
	}

	public boolean estaMuerto() {
		return muerto;
	}

	public void setMuerto(boolean muerto) {
		this.muerto = muerto;
	}

	public Arma getArma() {
		return arma;
	}

	public void setArma(Arma arma) {
		this.arma = arma;
	}

	public Armadura getArmadura() {
		return armadura;
	}

	public void setArmadura(Armadura armadura) {
		this.armadura = armadura;
	}

	public int getHealthUpgrade() {
		return healthUpgrade;
	}

	public void setHealthUpgrade(int healthUpgrade) {
		this.healthUpgrade = healthUpgrade;
	}
	
	//SKILLS (hotbar 1 a 3)
	public boolean tieneSkillDisponible() {
		return getSlotSkillDisponible() != -1;
	}
	
	/**
	 * Example: skills [A, null, null] returns slot 2, and a full array returns -1.
	 */
	public int getSlotSkillDisponible() {
		for(int i=0;i<skills.length;i++) {
			if(skills[i] == null) {
				return i+1;
			}
		}
		return -1;
	}
	
	public void setSkill(Skill skill) {
		int slot = getSlotSkillDisponible();
		if(slot != -1) {
			skills[slot-1] = skill;
		}
	}
	
	public boolean tieneSkill(String tipo) {
		return getSkill(tipo) != null;
	}
	
	/**
	 * Returns the first skill whose tipo matches and skips empty slots; null when there is none.
	 */
	public Skill getSkill(String tipo) {
		for(Skill skill : skills) {
			if(skill != null && skill.getTipo().equals(tipo)) {
				return skill;
			}
		}
		return null;
	}
	
	/**
	 * The skill in a hotbar slot, or null when the slot holds none.
	 */
	public Skill getSkillEnSlot(int slot) {
		if(slot < 1 || slot > skills.length) {
			return null;
		}
		return skills[slot-1];
	}
	
	public int getSlotSkill(Skill skill) {
		for(int i=0;i<skills.length;i++) {
			// Compared by identity, so only the very instance placed by setSkill is found.
			if(skills[i] == skill) {
				return i+1;
			}
		}
		return -1;
	}
	
	//ITEMS (hotbar 4 y 5)
	public boolean tieneSlotDisponible() {
		return getSlotDisponible() != -1;
	}
	
	/**
	 * Example: items [P, null] returns slot 5, and both full returns -1.
	 */
	public int getSlotDisponible() {
		for(int i=0;i<items.length;i++) {
			if(items[i] == null) {
				return i+4;
			}
		}
		return -1;
	}
	
	public void setItemDisponible(Pocion pocion) {
		int slot = getSlotDisponible();
		if(slot != -1) {
			items[slot-4] = pocion;
		}
	}
	
	/**
	 * The potion in a hotbar slot, or null when the slot holds none.
	 */
	public Pocion getItemDisponible(int slot) {
		if(slot < 4 || slot > 5) {
			return null;
		}
		return items[slot-4];
	}
	
	public void liberarItemDisponible(int slot) {
		// No range check here, so callers must pass 4 or 5, or the array index throws.
		items[slot-4] = null;
	}
	
	/**
	 * What the player had before joining: PartidaManager.jugadorSale gives it back.
	 */
	public static class Guardados {
		private ItemStack[] inventario;
		private ItemStack[] equipamiento;
		private GameMode gamemode;
		private float xp;
		private int level;
		private int hambre;
		private double vida;
		private double maxVida;
		private Collection<PotionEffect> efectos;
		
		public Guardados(Player player) {
			this.inventario = copiar(player.getInventory().getContents());
			this.equipamiento = copiar(player.getEquipment().getArmorContents());
			this.gamemode = player.getGameMode();
			this.xp = player.getExp();
			this.level = player.getLevel();
			this.hambre = player.getFoodLevel();
			this.vida = player.getHealth();
			this.maxVida = player.getMaxHealth();
			this.efectos = player.getActivePotionEffects();
		}
		
		// Copies, so clearing the player's inventory on joining leaves the saved items alone
		private static ItemStack[] copiar(ItemStack[] items) {
			// Same length as the source, and empty slots stay null.
			ItemStack[] copia = new ItemStack[items.length];
			for(int i=0;i<items.length;i++) {
				if(items[i] != null) {
					copia[i] = items[i].clone();
				}
			}
			return copia;
		}
		
		public ItemStack[] getInventarioGuardado() {
			return inventario;
		}
		
		public ItemStack[] getEquipamientoGuardado() {
			return equipamiento;
		}
		
		public GameMode getGamemodeGuardado() {
			return gamemode;
		}
		
		public float getXPGuardada() {
			return xp;
		}
		
		public int getLevelGuardado() {
			return level;
		}
		
		public int getHambreGuardada() {
			return hambre;
		}
		
		public double getVidaGuardada() {
			return vida;
		}
		
		public double getMaxVidaGuardada() {
			return maxVida;
		}
		
		public Collection<PotionEffect> getEfectosGuardados() {
			return efectos;
		}
	}
}
