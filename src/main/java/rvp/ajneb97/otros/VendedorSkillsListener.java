/*
 * Runs the in-match skill shop. Right-clicking an iron golem whose custom name matches the
 * configured shop name opens the main shop inventory. Clicks there either buy a skill, open that
 * skill's upgrade inventory, or, for admins outside a match, delete the shop. Clicks in the
 * upgrade inventory level the skill up. Data flows from the per-skill YAML "Skill.upgrades" lines
 * into the player's Skill object and into a rebuilt hotbar item. The plugin's per-player upgrade
 * entry is added when an upgrade view opens, read on the upgrade click and removed when that view
 * closes.
 */
package rvp.ajneb97.otros;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import rvp.ajneb97.RabbitsVSPenguins;
import rvp.ajneb97.SkillConfig;
import rvp.ajneb97.juego.Jugador;
import rvp.ajneb97.juego.Partida;
import rvp.ajneb97.juego.Skill;
import rvp.ajneb97.juego.skills.ElectricDisruption;
import rvp.ajneb97.juego.skills.Eruption;
import rvp.ajneb97.juego.skills.Incineration;
import rvp.ajneb97.juego.skills.ProximityHunter;
import rvp.ajneb97.juego.skills.RunicGlyph;
import rvp.ajneb97.juego.skills.TeamBomb;
import rvp.ajneb97.juego.skills.Untouchable;
import rvp.ajneb97.juego.skills.WarmTouch;

public class VendedorSkillsListener implements Listener {

    /**
     * Shared plugin instance that supplies messages, the main config, skill configs, the player's
     * current match and the per-player "skill being upgraded" entry that the handlers below add,
     * read and remove.
     */
    private RabbitsVSPenguins plugin;

    public VendedorSkillsListener(RabbitsVSPenguins plugin) {
        this.plugin = plugin;
    }

    /**
     * Opens the main shop when a player right-clicks the shop entity, which is recognised only by
     * type and custom name, so any iron golem renamed to the shop name acts as a shop.
     */
    @EventHandler
    public void clickearVendedor(PlayerInteractEntityEvent event) {

        Player player = event.getPlayer();
        Entity entity = event.getRightClicked();
        if (entity != null) {
            // Unnamed golems are skipped before the name comparison, so stripColor is never handed
            // a null custom name.
            if (entity.getType().equals(EntityType.IRON_GOLEM)) {
                if (entity.getCustomName() != null) {

                    String compare = ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Messages.skillShopName"));

                    // Both sides are colour-stripped, so the match survives differences in colour
                    // codes between the message file and the name on the entity; only the visible
                    // text must be equal.
                    if (ChatColor.stripColor(entity.getCustomName()).equals(ChatColor.stripColor(compare))) {
                        VendedorSkillsManager.abrirInventarioPrincipal(player, plugin);
                    }
                }
            }
        }

    }

    /**
     * Handles clicks in the upgrade view. Slot 0 goes back to the main shop and slot 4 buys the
     * next level of the skill that was registered for this player when the view was opened.
     */
    @EventHandler
    public void clickearInventarioUpgrade(InventoryClickEvent event) {

        String nombreInventario = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&',
                plugin.getMessages().getString("Messages.skillUpgradeInventoryName")));
        Player player = (Player) event.getWhoClicked();

        // The view is identified only by its colour-stripped title, so any inventory with the same
        // visible title is handled the same way.
        if (ChatColor.stripColor(event.getInventory().getName()).equals(nombreInventario)) {
            // Clicks on empty slots or outside any slot are cancelled too, so nothing can be
            // placed into or dragged out of the shop view.
            if (event.getCurrentItem() == null) {
                event.setCancelled(true);
                return;
            }
            if (event.getSlotType() == null) {
                event.setCancelled(true);
                return;
            }
            // Every click in this view is cancelled, including clicks in the player's own lower
            // inventory, so shop items can never be taken; only the top inventory triggers actions
            // below.
            event.setCancelled(true);
            if (player.getOpenInventory().getTopInventory().equals(event.getClickedInventory())) {
                int slotClicked = event.getSlot();
                if (slotClicked == 0) {
                    VendedorSkillsManager.abrirInventarioPrincipal(player, plugin);
                } else if (slotClicked == 4) {
                    // Upgrades need a running match, because coins and owned skills live on the
                    // match's Jugador; outside a match, slot 4 does nothing.
                    Partida partida = plugin.getPartidaJugador(player.getName());
                    if (partida != null) {
                        Jugador jugador = partida.getJugador(player.getName());
                        // Null when no upgrade entry is stored for this player, for example after
                        // the close handler removed it; in that case the click is ignored.
                        Skill skill = plugin.getSkillUpgrade(player);
                        if (skill != null) {
                            subirNivelSkill(jugador, skill.getTipo());
                        }
                    }

                }
            }
        }

    }

    /**
     * Handles clicks in the main shop view. It first checks the configured delete slot, then finds
     * the skill whose "SkillShopItemFirstTime.slot" equals the clicked slot, and either buys it or
     * opens its upgrade view if the player already owns it.
     */
    @EventHandler
    public void clickearInventarioPrincipal(InventoryClickEvent event) {

        FileConfiguration messages = plugin.getMessages();
        String nombreInventario = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&',
                messages.getString("Messages.skillShopMainInventoryName")));
        if (ChatColor.stripColor(event.getInventory().getName()).equals(nombreInventario)) {
            if (event.getCurrentItem() == null) {
                event.setCancelled(true);
                return;
            }
            if (event.getSlotType() == null) {
                event.setCancelled(true);
                return;
            }
            Player player = (Player) event.getWhoClicked();
            event.setCancelled(true);
            if (player.getOpenInventory().getTopInventory().equals(event.getClickedInventory())) {

                ArrayList<SkillConfig> skills = plugin.getConfigSkills();
                // The delete slot is stored as a string in config.yml and parsed here; a
                // non-numeric value throws NumberFormatException and the click does nothing
                // further.
                int slotDelete = Integer.valueOf(plugin.getConfig().getString("SkillShop.delete_shop.slot"));
                int slotClicked = event.getSlot();
                String prefix = ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.prefix"));
                Partida partida = plugin.getPartidaJugador(player.getName());
                // The delete check sits inside this loop, so it is repeated once per configured
                // skill and is not reached at all when no skill configs are loaded.
                for (SkillConfig skillConfig : skills) {
                    // Deleting is allowed only outside a match and only for ops or holders of
                    // rvp.admin; anyone else falls through to the skill slot check below.
                    if (slotClicked == slotDelete) {
                        if (partida == null) {
                            if (player.isOp() || player.hasPermission("rvp.admin")) {
                                VendedorSkillsManager.eliminar(player.getLocation(), messages);
                                player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.skillShopDeleted")));
                                player.closeInventory();
                                return;
                            }
                        }
                    }
                    // Each skill config defines its own shop slot; the first config whose slot
                    // matches the click wins, and the return below ends the loop.
                    int slotSkill = Integer.valueOf(skillConfig.getConfig().getString("SkillShopItemFirstTime.slot"));
                    if (slotClicked == slotSkill) {
                        if (partida != null) {
                            Jugador jugador = partida.getJugador(player.getName());
                            // Dead players cannot buy or upgrade, and they get no message.
                            if (jugador.estaMuerto()) {
                                return;
                            }
                            // The skill type key is the config file name without ".yml", e.g.
                            // "Incineration.yml" becomes "Incineration"; subirNivelSkill and
                            // darSkill turn it back into the file name with tipo + ".yml".
                            if (jugador.tieneSkill(skillConfig.getPath().replace(".yml", ""))) {
                                // Abrir inventario upgrade
                                VendedorSkillsManager.abrirInventarioUpgradeSkill(player, plugin, jugador.getSkill(skillConfig.getPath().replace(".yml", "")));
                                // The upgrade entry is stored after the view is opened. Storing it
                                // first could be undone by the close handler if the switch closes
                                // an upgrade-titled view, and the slot 4 handler would then find
                                // no skill.
                                plugin.agregarJugadorSkillUpgrade(jugador.getSkill(skillConfig.getPath().replace(".yml", "")), player);
                            } else {
                                darSkill(jugador, skillConfig.getPath().replace(".yml", ""));
                            }
                        } else {
                            // Shop items can be browsed outside a match, but clicking a skill only
                            // sends the use-error message.
                            player.sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.skillShopUseError")));
                        }
                        // Stops after the first matching skill slot, whether the click bought,
                        // opened, was refused or came from a dead player.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Buys the next level of an owned skill. The upgrade line is read at the index equal to the
     * current level, coins are checked, and then the Skill is updated, its hotbar item is rebuilt
     * with new lore, the upgrade view is reopened and the player is told.
     */
    private void subirNivelSkill(Jugador jugador, String tipo) {
        // Verificar que hayan monedas suficientes
        Skill skill = jugador.getSkill(tipo);
        int coins = jugador.getCoins();

        FileConfiguration mensajes = plugin.getMessages();
        SkillConfig skillConfiguration = plugin.getConfigSkill(tipo + ".yml");
        FileConfiguration config = skillConfiguration.getConfig();
        String prefix = ChatColor.translateAlternateColorCodes('&', mensajes.getString("Messages.prefix"));
        // Level n reads list index n, which is the line for level n+1, since darSkill reads index
        // 0 for level 1. With three lines and level 1, index 1 is read; at level 3, 3 >= 3 sends
        // the max-level message.
        int levelActual = skill.getLevel();
        List<String> mejoras = config.getStringList("Skill.upgrades");
        int maxLevel = mejoras.size();
        if (levelActual >= maxLevel) {
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', mensajes.getString("Messages.skillIsMaxLevel")));
            return;
        }
        // Line format is price;min-max;cooldown;extra fields by type, e.g. "150;4-8;20;3;2.5;5"
        // gives price 150, damage 4 to 8, cooldown 20, then Incineration's fire seconds 3, radius
        // 2.5 and max entities 5.
        String[] line = mejoras.get(levelActual).split(";");
        int price = Integer.valueOf(line[0]);
        String[] datos = line[1].split("-");
        int minDamage = 0;
        int maxDamage = 0;
        // Untouchable lines carry a duration, not a damage range, in the second field (e.g.
        // "100;5;30"), so its damage stays 0 and the "-" split is not parsed.
        if (!skill.getTipo().equals("Untouchable")) {
            minDamage = Integer.valueOf(datos[0]);
            maxDamage = Integer.valueOf(datos[1]);
        }
        // Cooldown is always the third field, for Untouchable as well.
        int cooldown = Integer.valueOf(line[2]);

        // All fields are parsed before the coin check, so a malformed line fails with a parse
        // exception even for a player who cannot afford the level.
        if (coins >= price) {
            // Subir nivel de skill
            jugador.quitarCoins(price);
            // Coins are removed and the level is raised before the new stats are applied, so the
            // level shown in the lore and in the message is the new one.
            skill.aumentarNivel();
            // Agregar caracteristicas dependiendo del tipo y level siguiente
            skill.setCooldownActual(0);
            skill.setMinDamage(minDamage);
            skill.setMaxDamage(maxDamage);
            skill.setCooldown(cooldown);
            //Reemplazar item del inventario
            ItemStack item = Utilidades.crearItem(config, "Skill");
            // Uses the level after aumentarNivel together with the total number of upgrade lines,
            // so the formatted level reflects progress toward the maximum.
            String formatoLevel = ChatColor.translateAlternateColorCodes('&', Utilidades.getFormatoLevel(skill.getLevel(), maxLevel));
            // Incineration reads three extra fields: fire seconds (index 3), radius (index 4) and
            // max entities (index 5).
            if (tipo.equals("Incineration")) {
                int segundosFuego = Integer.valueOf(line[3]);
                double radio = Double.valueOf(line[4]);
                int maxEntidades = Integer.valueOf(line[5]);
                Incineration incineration = ((Incineration) skill);
                incineration.setMaxEntidades(maxEntidades);
                incineration.setRadio(radio);
                incineration.setSegundosFuego(segundosFuego);

                //Reemplazar item en inventario
                ItemMeta itemMeta = item.getItemMeta();
                // Lore placeholders are filled from the raw strings of the damage range, not from
                // the parsed ints, so "%min%" shows exactly what the config line contains.
                List<String> lore = itemMeta.getLore();
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                            .replace("%min%", datos[0])
                            .replace("%max%", datos[1])
                            .replace("%level%", formatoLevel)
                            .replace("%cooldown%", cooldown + "")
                            .replace("%radius%", radio + "")
                            .replace("%fire_seconds%", segundosFuego + "")
                            .replace("%max_enemies%", maxEntidades + "")));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                // The upgraded item replaces whatever sits in the hotbar slot the player has
                // recorded for this skill.
                jugador.getJugador().getInventory().setItem(jugador.getSlotSkill(skill), item);
            } else if (tipo.equals("Eruption")) {
                // Eruption has a single extra field at index 3, the maximum number of entities.
                int maxEntidades = Integer.valueOf(line[3]);

                Eruption eruption = ((Eruption) skill);
                eruption.setMaxEntidades(maxEntidades);

                //Reemplazar item en inventario
                ItemMeta itemMeta = item.getItemMeta();
                List<String> lore = itemMeta.getLore();
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                            .replace("%min%", datos[0])
                            .replace("%max%", datos[1])
                            .replace("%level%", formatoLevel)
                            .replace("%cooldown%", cooldown + "")
                            .replace("%max_enemies%", maxEntidades + "")));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                jugador.getJugador().getInventory().setItem(jugador.getSlotSkill(skill), item);
            } else if (tipo.equals("RunicGlyph")) {
                // RunicGlyph reads duration at index 3 and radius at index 4.
                int duracion = Integer.valueOf(line[3]);
                double radio = Double.valueOf(line[4]);

                RunicGlyph runicGlyph = ((RunicGlyph) skill);
                runicGlyph.setRadio(radio);
                runicGlyph.setDuracion(duracion);

                //Reemplazar item en inventario
                ItemMeta itemMeta = item.getItemMeta();
                List<String> lore = itemMeta.getLore();
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                            .replace("%min%", datos[0])
                            .replace("%max%", datos[1])
                            .replace("%level%", formatoLevel)
                            .replace("%cooldown%", cooldown + "")
                            .replace("%radius%", radio + "")
                            .replace("%duration%", duracion + "")));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                jugador.getJugador().getInventory().setItem(jugador.getSlotSkill(skill), item);
            } else if (tipo.equals("WarmTouch")) {
                // WarmTouch's extra field at index 3 is the push count, shown through the "%hits%"
                // placeholder.
                int cantidadEmpujes = Integer.valueOf(line[3]);

                WarmTouch warmTouch = ((WarmTouch) skill);
                warmTouch.setCantidadEmpujes(cantidadEmpujes);

                //Reemplazar item en inventario
                ItemMeta itemMeta = item.getItemMeta();
                List<String> lore = itemMeta.getLore();
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                            .replace("%min%", datos[0])
                            .replace("%max%", datos[1])
                            .replace("%level%", formatoLevel)
                            .replace("%cooldown%", cooldown + "")
                            .replace("%hits%", cantidadEmpujes + "")));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                jugador.getJugador().getInventory().setItem(jugador.getSlotSkill(skill), item);
            } else if (tipo.equals("Untouchable")) {
                // Untouchable's duration comes from index 1, the field other types use for damage;
                // its lore has no damage placeholders.
                int duracion = Integer.valueOf(line[1]);
                ((Untouchable) skill).setDuracion(duracion);

                //Reemplazar item en inventario
                ItemMeta itemMeta = item.getItemMeta();
                List<String> lore = itemMeta.getLore();
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                            .replace("%level%", formatoLevel)
                            .replace("%cooldown%", cooldown + "")
                            .replace("%duration%", duracion + "")));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                jugador.getJugador().getInventory().setItem(jugador.getSlotSkill(skill), item);
            } else if (tipo.equals("TeamBomb")) {
                // TeamBomb reads duration at index 3 and radius at index 4; the duration is shown
                // as "%explosion_time%".
                int duracion = Integer.valueOf(line[3]);
                double radio = Double.valueOf(line[4]);

                TeamBomb teamBomb = ((TeamBomb) skill);
                teamBomb.setRadio(radio);
                teamBomb.setDuracion(duracion);

                //Reemplazar item en inventario
                ItemMeta itemMeta = item.getItemMeta();
                List<String> lore = itemMeta.getLore();
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                            .replace("%min%", datos[0])
                            .replace("%max%", datos[1])
                            .replace("%level%", formatoLevel)
                            .replace("%cooldown%", cooldown + "")
                            .replace("%radius%", radio + "")
                            .replace("%explosion_time%", duracion + "")));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                jugador.getJugador().getInventory().setItem(jugador.getSlotSkill(skill), item);
            } else if (tipo.equals("ProximityHunter")) {
                // ProximityHunter's radius is stored as its maximum radius through setRadioMax.
                int duracion = Integer.valueOf(line[3]);
                double radio = Double.valueOf(line[4]);

                ProximityHunter proximityHunter = ((ProximityHunter) skill);
                proximityHunter.setRadioMax(radio);
                proximityHunter.setDuracion(duracion);

                //Reemplazar item en inventario
                ItemMeta itemMeta = item.getItemMeta();
                List<String> lore = itemMeta.getLore();
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                            .replace("%min%", datos[0])
                            .replace("%max%", datos[1])
                            .replace("%level%", formatoLevel)
                            .replace("%cooldown%", cooldown + "")
                            .replace("%radius%", radio + "")
                            .replace("%duration%", duracion + "")));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                jugador.getJugador().getInventory().setItem(jugador.getSlotSkill(skill), item);
            } else if (tipo.equals("ElectricDisruption")) {
                // ElectricDisruption reads stun duration (index 3), radius (index 4) and distance
                // (index 5).
                int duracion = Integer.valueOf(line[3]);
                double radio = Double.valueOf(line[4]);
                double distancia = Double.valueOf(line[5]);

                ElectricDisruption electricDisruption = ((ElectricDisruption) skill);
                electricDisruption.setRadio(radio);
                electricDisruption.setDuracionStun(duracion);
                electricDisruption.setDistancia(distancia);

                //Reemplazar item en inventario
                ItemMeta itemMeta = item.getItemMeta();
                List<String> lore = itemMeta.getLore();
                for (int i = 0; i < lore.size(); i++) {
                    lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                            .replace("%min%", datos[0])
                            .replace("%max%", datos[1])
                            .replace("%level%", formatoLevel)
                            .replace("%cooldown%", cooldown + "")
                            .replace("%radius%", radio + "")
                            .replace("%duration%", duracion + "")
                            .replace("%distance%", distancia + "")));
                }
                itemMeta.setLore(lore);
                item.setItemMeta(itemMeta);
                jugador.getJugador().getInventory().setItem(jugador.getSlotSkill(skill), item);
            }
            // The upgrade view is reopened to show the new level, and the entry is stored again
            // afterwards. Opening over the current upgrade view closes it, and the close handler
            // removes the entry that further upgrade clicks rely on.
            VendedorSkillsManager.abrirInventarioUpgradeSkill(jugador.getJugador(), plugin, skill);
            plugin.agregarJugadorSkillUpgrade(skill, jugador.getJugador());
            // "%skill%" is filled from the display name of the rebuilt config item, so it reads as
            // the name set in that skill's config.
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
                    mensajes.getString("Messages.skillUpgraded").replace("%level%", skill.getLevel() + "").replace("%skill%", item.getItemMeta().getDisplayName())));
        } else {
            // When coins are short, nothing is changed and the upgrade view stays open.
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', mensajes.getString("Messages.noEnoughCoins")));
        }
    }

    /**
     * Buys level 1 of a skill the player does not own. It needs a free skill slot and enough coins
     * for the first upgrade line, then builds the type's Skill object, puts its item in the free
     * slot and reopens the main shop.
     */
    private void darSkill(Jugador jugador, String tipo) {
        // Verificar posicion del inventario
        SkillConfig skillConfiguration = plugin.getConfigSkill(tipo + ".yml");
        FileConfiguration config = skillConfiguration.getConfig();
        FileConfiguration mensajes = plugin.getMessages();
        String prefix = ChatColor.translateAlternateColorCodes('&', mensajes.getString("Messages.prefix"));
        // The free-slot check comes first, so a player with every skill slot taken gets the
        // skill-full message even without enough coins.
        if (jugador.tieneSkillDisponible()) {
            // Verificar que hayan monedas suficientes
            int coins = jugador.getCoins();
            List<String> mejoras = config.getStringList("Skill.upgrades");
            // The first upgrade line holds the purchase price and the level 1 stats, in the same
            // price;min-max;cooldown;... layout that subirNivelSkill reads.
            String[] line = mejoras.get(0).split(";");
            int price = Integer.valueOf(line[0]);
            if (coins >= price) {
                // Coins are removed before the type branch, so the purchase is paid for even when
                // the type is not one of the branches below.
                jugador.quitarCoins(price);
                // Obtener atributos del 1er nivel de la skill
                int slot = jugador.getSlotSkillDisponible();

                ItemStack item = null;
                String[] datos = line[1].split("-");
                int minDamage = 0;
                int maxDamage = 0;
                // A second field without "-" (as in Untouchable) leaves the damage range at 0
                // instead of failing on datos[1].
                if(datos.length > 1) {
                    minDamage = Integer.valueOf(datos[0]);
                    maxDamage = Integer.valueOf(datos[1]);
                }
                int cooldown = Integer.valueOf(line[2]);
                // Always formats level 1 against the total number of upgrade lines, e.g. 1 of 3.
                String formatoLevel = ChatColor.translateAlternateColorCodes('&', Utilidades.getFormatoLevel(1, config.getStringList("Skill.upgrades").size()));

                if (tipo.equals("Incineration")) {
                    int segundosFuego = Integer.valueOf(line[3]);
                    double radio = Double.valueOf(line[4]);
                    int maxEntidades = Integer.valueOf(line[5]);
                    // Constructor order here is min damage, max damage, cooldown, level 1, fire
                    // seconds, radius, max entities, type key.
                    jugador.setSkill(new Incineration(minDamage, maxDamage, cooldown, 1, segundosFuego, radio, maxEntidades, tipo));
                    // Dar skill al jugador
                    item = Utilidades.crearItem(config, "Skill");
                    ItemMeta itemMeta = item.getItemMeta();
                    List<String> lore = itemMeta.getLore();
                    for (int i = 0; i < lore.size(); i++) {
                        lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                                .replace("%min%", datos[0])
                                .replace("%max%", datos[1])
                                .replace("%level%", formatoLevel)
                                .replace("%cooldown%", cooldown + "")
                                .replace("%radius%", radio + "")
                                .replace("%fire_seconds%", segundosFuego + "")
                                .replace("%max_enemies%", maxEntidades + "")));
                    }
                    itemMeta.setLore(lore);
                    item.setItemMeta(itemMeta);
                    jugador.getJugador().getInventory().setItem(slot, item);

                } else if (tipo.equals("Eruption")) {
                    int maxEntidades = Integer.valueOf(line[3]);
                    // The type key passed last is the same file-name-derived key that tieneSkill
                    // and getSkill look up.
                    jugador.setSkill(new Eruption(minDamage, maxDamage, cooldown, 1, maxEntidades, tipo));
                    // Dar skill al jugador
                    item = Utilidades.crearItem(config, "Skill");
                    ItemMeta itemMeta = item.getItemMeta();
                    List<String> lore = itemMeta.getLore();
                    for (int i = 0; i < lore.size(); i++) {
                        lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                                .replace("%min%", datos[0])
                                .replace("%max%", datos[1])
                                .replace("%level%", formatoLevel)
                                .replace("%cooldown%", cooldown + "")
                                .replace("%max_enemies%", maxEntidades + "")));
                    }
                    itemMeta.setLore(lore);
                    item.setItemMeta(itemMeta);
                    jugador.getJugador().getInventory().setItem(slot, item);

                } else if (tipo.equals("RunicGlyph")) {
                    int duracion = Integer.valueOf(line[3]);
                    double radio = Double.valueOf(line[4]);
                    // RunicGlyph takes duration before radius in its constructor.
                    jugador.setSkill(new RunicGlyph(minDamage, maxDamage, cooldown, 1, duracion, radio, tipo));
                    // Dar skill al jugador
                    item = Utilidades.crearItem(config, "Skill");
                    ItemMeta itemMeta = item.getItemMeta();
                    List<String> lore = itemMeta.getLore();
                    for (int i = 0; i < lore.size(); i++) {
                        lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                                .replace("%min%", datos[0])
                                .replace("%max%", datos[1])
                                .replace("%level%", formatoLevel)
                                .replace("%cooldown%", cooldown + "")
                                .replace("%radius%", radio + "")
                                .replace("%duration%", duracion + "")));
                    }
                    itemMeta.setLore(lore);
                    item.setItemMeta(itemMeta);
                    jugador.getJugador().getInventory().setItem(slot, item);

                } else if (tipo.equals("WarmTouch")) {
                    int cantidadEmpujes = Integer.valueOf(line[3]);
                    jugador.setSkill(new WarmTouch(minDamage, maxDamage, cooldown, 1, cantidadEmpujes, tipo));
                    // Dar skill al jugador
                    item = Utilidades.crearItem(config, "Skill");
                    ItemMeta itemMeta = item.getItemMeta();
                    List<String> lore = itemMeta.getLore();
                    for (int i = 0; i < lore.size(); i++) {
                        lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                                .replace("%min%", datos[0])
                                .replace("%max%", datos[1])
                                .replace("%level%", formatoLevel)
                                .replace("%cooldown%", cooldown + "")
                                .replace("%hits%", cantidadEmpujes + "")));
                    }
                    itemMeta.setLore(lore);
                    item.setItemMeta(itemMeta);
                    jugador.getJugador().getInventory().setItem(slot, item);

                } else if (tipo.equals("Untouchable")) {
                    // As in the upgrade path, Untouchable's duration is field 1 and its damage
                    // arguments stay 0.
                    int duracion = Integer.valueOf(line[1]);
                    jugador.setSkill(new Untouchable(minDamage, maxDamage, cooldown, 1, duracion, tipo));
                    // Dar skill al jugador
                    item = Utilidades.crearItem(config, "Skill");
                    ItemMeta itemMeta = item.getItemMeta();
                    List<String> lore = itemMeta.getLore();
                    for (int i = 0; i < lore.size(); i++) {
                        lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                                .replace("%level%", formatoLevel)
                                .replace("%cooldown%", cooldown + "")
                                .replace("%duration%", duracion + "")));
                    }
                    itemMeta.setLore(lore);
                    item.setItemMeta(itemMeta);
                    jugador.getJugador().getInventory().setItem(slot, item);

                } else if (tipo.equals("TeamBomb")) {
                    int duracion = Integer.valueOf(line[3]);
                    double radio = Double.valueOf(line[4]);
                    // TeamBomb's constructor takes radius before duration, the reverse of
                    // RunicGlyph and ProximityHunter, so check the argument order when editing it.
                    jugador.setSkill(new TeamBomb(minDamage, maxDamage, cooldown, 1, radio, duracion, tipo));
                    // Dar skill al jugador
                    item = Utilidades.crearItem(config, "Skill");
                    ItemMeta itemMeta = item.getItemMeta();
                    List<String> lore = itemMeta.getLore();
                    for (int i = 0; i < lore.size(); i++) {
                        lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                                .replace("%min%", datos[0])
                                .replace("%max%", datos[1])
                                .replace("%level%", formatoLevel)
                                .replace("%cooldown%", cooldown + "")
                                .replace("%radius%", radio + "")
                                .replace("%explosion_time%", duracion + "")));
                    }
                    itemMeta.setLore(lore);
                    item.setItemMeta(itemMeta);
                    jugador.getJugador().getInventory().setItem(slot, item);

                } else if (tipo.equals("ProximityHunter")) {
                    int duracion = Integer.valueOf(line[3]);
                    double radio = Double.valueOf(line[4]);
                    // ProximityHunter's radius given here becomes its level 1 maximum radius;
                    // later levels change it through setRadioMax.
                    jugador.setSkill(new ProximityHunter(minDamage, maxDamage, cooldown, 1, duracion, radio, tipo));
                    // Dar skill al jugador
                    item = Utilidades.crearItem(config, "Skill");
                    ItemMeta itemMeta = item.getItemMeta();
                    List<String> lore = itemMeta.getLore();
                    for (int i = 0; i < lore.size(); i++) {
                        lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                                .replace("%min%", datos[0])
                                .replace("%max%", datos[1])
                                .replace("%level%", formatoLevel)
                                .replace("%cooldown%", cooldown + "")
                                .replace("%radius%", radio + "")
                                .replace("%duration%", duracion + "")));
                    }
                    itemMeta.setLore(lore);
                    item.setItemMeta(itemMeta);
                    jugador.getJugador().getInventory().setItem(slot, item);

                } else if (tipo.equals("ElectricDisruption")) {
                    int duracion = Integer.valueOf(line[3]);
                    double radio = Double.valueOf(line[4]);
                    double distancia = Double.valueOf(line[5]);
                    // ElectricDisruption's constructor takes stun duration, radius, then distance.
                    jugador.setSkill(new ElectricDisruption(minDamage, maxDamage, cooldown, 1, duracion, radio, distancia, tipo));
                    // Dar skill al jugador
                    item = Utilidades.crearItem(config, "Skill");
                    ItemMeta itemMeta = item.getItemMeta();
                    List<String> lore = itemMeta.getLore();
                    for (int i = 0; i < lore.size(); i++) {
                        lore.set(i, ChatColor.translateAlternateColorCodes('&', lore.get(i)
                                .replace("%min%", datos[0])
                                .replace("%max%", datos[1])
                                .replace("%level%", formatoLevel)
                                .replace("%cooldown%", cooldown + "")
                                .replace("%radius%", radio + "")
                                .replace("%duration%", duracion + "")
                                .replace("%distance%", distancia + "")));
                    }
                    itemMeta.setLore(lore);
                    item.setItemMeta(itemMeta);
                    jugador.getJugador().getInventory().setItem(slot, item);

                }
                // The purchase message names the skill by the display name of the item that was
                // just built.
                jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&',
                        mensajes.getString("Messages.skillBought").replace("%skill%", item.getItemMeta().getDisplayName())));
                // Abrir de nuevo el inventario principal
                VendedorSkillsManager.abrirInventarioPrincipal(jugador.getJugador(), plugin);
            } else {
                jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', mensajes.getString("Messages.noEnoughCoins")));
            }
        } else {
            // Sent when tieneSkillDisponible reports no free skill slot; no coins are taken.
            jugador.getJugador().sendMessage(prefix + ChatColor.translateAlternateColorCodes('&', mensajes.getString("Messages.skillFull")));
        }

    }

    /**
     * Removes the player's stored upgrade skill whenever an inventory with the upgrade title
     * closes, so a later slot 4 click needs the view to be opened again through the main shop.
     */
    @EventHandler
    public void cerrarInventario(InventoryCloseEvent event) {
        String nombreInventario = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&',
                plugin.getMessages().getString("Messages.skillUpgradeInventoryName")));
        if (ChatColor.stripColor(event.getInventory().getName()).equals(nombreInventario)) {
            plugin.eliminarJugadorSkillUpgrade((Player) event.getPlayer());
        }
    }

}
